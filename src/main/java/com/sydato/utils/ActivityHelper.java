package com.sydato.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityHelper {

	/**
	 * Shows the activity full screen, without the status bar.
	 */
	public static void configure(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
