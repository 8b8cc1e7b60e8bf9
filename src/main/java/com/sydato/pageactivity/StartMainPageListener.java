/*
 * Click handler for the entry button; it opens the item-selection screen without finishing the
 * entry screen, so back returns there.
 */
package com.sydato.pageactivity;

import android.content.Intent;
import android.view.View;

class StartMainPageListener implements View.OnClickListener {
    
  final EnterPageActivity activity;

  StartMainPageListener(EnterPageActivity enterPageActivity) {
   this.activity = enterPageActivity;
     }

  public void onClick(final View view) {
	  Intent intent = new Intent(activity, MainPageActivity.class);
	  activity.startActivity(intent);
   }
}
