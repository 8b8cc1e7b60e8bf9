// Stand-in for Tencent's analytics (not available here): does nothing.
package com.tencent.stat;

import android.app.Application;

public class StatService {

	public static void registerActivityLifecycleCallbacks(Application application) {
	}
}
