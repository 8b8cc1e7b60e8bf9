/*
 * Click handler for the result screen's continue button: it starts a new game screen with no
 * "item" extra, so TetrisActivityAW falls back to the item stored in ItemPreferences, and then it
 * finishes the result screen.
 */
package com.sydato.pageactivity;

import android.content.Intent;
import android.view.View;

class RestartGameListener implements View.OnClickListener {
    
  final FinishPageActivity activity;

  RestartGameListener(FinishPageActivity finishActivity) {
   this.activity = finishActivity;
     }

  public void onClick(final View view) {
	  Intent intent = new Intent(activity, TetrisActivityAW.class);
	  activity.startActivity(intent);
	  activity.finish();
   }
}
