/*
 * Click handler for the result screen's back button: it opens the entry screen and finishes the
 * result screen, so pressing back later does not return to it.
 */
package com.sydato.pageactivity;

import android.content.Intent;
import android.view.View;

class BackToEnterPageListener implements View.OnClickListener {
    
  final FinishPageActivity activity;

  BackToEnterPageListener(FinishPageActivity finishActivity) {
   this.activity = finishActivity;
     }

  public void onClick(final View view) {
	  Intent intent = new Intent(activity, EnterPageActivity.class);
	  activity.startActivity(intent);
	  activity.finish();
   }
}
