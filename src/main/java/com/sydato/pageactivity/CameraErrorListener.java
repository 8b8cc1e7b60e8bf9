/*
 * Reports each camera error to the player as a short fixed toast on the game activity; the passed
 * error value is not read.
 */
package com.sydato.pageactivity;

import android.widget.Toast;

import com.sydato.sdk.lib.ReadingListener;

class CameraErrorListener implements ReadingListener {

	final TetrisActivityAW activity;

	CameraErrorListener(TetrisActivityAW gameactivity) {
		this.activity = gameactivity;
	}

	public void onReadingUpdate(float error) {
		Toast.makeText(activity, "摄像头出错，请检查摄像头", Toast.LENGTH_SHORT).show();
	}
}
