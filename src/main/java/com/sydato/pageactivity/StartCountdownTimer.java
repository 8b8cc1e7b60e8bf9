package com.sydato.pageactivity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Counts down on score3 before a game. At the end it hides the count and starts the game.
 */
class StartCountdownTimer extends CountDownTimer {

	final TetrisActivityAW activity;

	StartCountdownTimer(TetrisActivityAW gameactivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = gameactivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.score3Text.setText(String.valueOf(millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		activity.score3Text.setVisibility(View.INVISIBLE);
		activity.isIdle = false;
		activity.startButton.setText("停止");
		activity.startGame(activity.startButton);
	}
}
