// Stand-in for the camera exercise SDK (not available here): an Activity with a camera preview view,
// shown as a plain box, and the listeners for readings and camera errors. There is no camera, so
// handReading and handCameraError are what a camera would call.
package com.sydato.sdk.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class BitGymCardioActivity extends Activity {

	protected View mFeedback;
	private ReadingListener readingListener, cameraErrorListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFeedback = new View(this);
		mFeedback.setBackgroundColor(Color.DKGRAY);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The preview leaves its holder, so that it can be attached again on resume.
		((ViewGroup) mFeedback.getParent()).removeView(mFeedback);
	}

	public void RegisterCameraErrorListener(ReadingListener listener) {
		cameraErrorListener = listener;
	}

	public void RegisterExerciseReadingUpdateListener(ReadingListener listener) {
		readingListener = listener;
	}

	public void handReading(float reading) {
		readingListener.onReadingUpdate(reading);
	}

	public void handCameraError(float error) {
		cameraErrorListener.onReadingUpdate(error);
	}
}
