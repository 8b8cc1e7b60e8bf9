/*
 * Click handler for the third item button. It saves item 3 in ItemPreferences, passes "3" as the
 * "item" extra, starts the game screen, and finishes the selection screen.
 */
package com.sydato.pageactivity;

import android.content.Intent;
import android.view.View;

import com.sydato.utils.ItemPreferences;

class ItemThreeListener implements View.OnClickListener {
    
	final MainPageActivity activity;

	ItemThreeListener(MainPageActivity mainPageActivity) {
		this.activity = mainPageActivity;
	}

	public void onClick(final View view) {
		// The stored value is read back by TetrisActivityAW and FinishPageActivity.
		ItemPreferences.putInt("item", 3);
		Intent intent = new Intent(activity, TetrisActivityAW.class);
		intent.putExtra("item", "3");
		activity.startActivityForResult(intent, 0);
		activity.finish();
   }
}
