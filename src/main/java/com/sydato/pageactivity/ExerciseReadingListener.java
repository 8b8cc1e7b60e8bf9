package com.sydato.pageactivity;

import com.sydato.sdk.lib.ReadingListener;

/**
 * A movement is the reading rising past MOVEMENT_THRESHOLD. While a game runs, each movement
 * scores the reaction and clears the falling block.
 */
class ExerciseReadingListener implements ReadingListener {

	static final float MOVEMENT_THRESHOLD = 0.5f;
	final TetrisActivityAW activity;

	ExerciseReadingListener(TetrisActivityAW gameactivity) {
		this.activity = gameactivity;
	}

	public void onReadingUpdate(float reading) {
		activity.previousReading = activity.currentReading;
		activity.currentReading = reading;
		if (activity.isRecording && !activity.isIdle && activity.tetrisView.isRunning()
				&& activity.previousReading < MOVEMENT_THRESHOLD && reading >= MOVEMENT_THRESHOLD) {
			TetrisActivityAW.sessionCounter++;
			activity.computeSpeedScore();
			activity.tetrisView.clearFallingBlock();
		}
	}
}
