/*
 * Toggle for the game screen's start button. When the game is idle, a click starts recording, the
 * music service and a three-second countdown in phase 3. Otherwise it stops the board, marks the
 * game idle, resets the label and stops the music.
 */
package com.sydato.pageactivity;

import android.content.Intent;
import android.view.View;

class StartButtonListener implements View.OnClickListener {
    
  final TetrisActivityAW activity;
  private final Intent serviceIntent;

  StartButtonListener(final TetrisActivityAW gameactivity, Intent intent) {
	   activity = gameactivity;
	   // The same music intent is used to start and to stop the service, so both calls address the
	   // same service.
	   this.serviceIntent = intent;
     }

  public void onClick(final View view) {
	   if (activity.isIdle) {
	     activity.isRecording = true;
	     activity.startService(serviceIntent);
	     activity.currentPhase = 3;
	     // Three seconds becomes 3150 ms in startCountdown, with a tick every 1000 ms.
	     TetrisActivityAW.beginCountdown(activity, 3L);
	     activity.score3Text.setVisibility(View.VISIBLE);
	   } else {
	     activity.isRecording = false;
	     activity.tetrisView.stopGame();
	     activity.isIdle = true;
	     activity.startButton.setText("开始");
	     activity.stopService(serviceIntent);
	   }
   }
}
