/*
 * Click handler for the fifth item button. It saves item 5 in ItemPreferences, passes "5" as the
 * "item" extra, starts the game screen, and finishes the selection screen.
 */
package com.sydato.pageactivity;

import android.content.Intent;
import android.view.View;

import com.sydato.utils.ItemPreferences;

class ItemFiveListener implements View.OnClickListener {
    
	final MainPageActivity activity;

	ItemFiveListener(MainPageActivity mainPageActivity) {
		this.activity = mainPageActivity;
	}

	public void onClick(final View view) {
		// TetrisActivityAW.onCreate and FinishPageActivity both read this stored value, so it must
		// be written before the game starts.
		ItemPreferences.putInt("item", 5);
		Intent intent = new Intent(activity, TetrisActivityAW.class);
		intent.putExtra("item", "5");
		activity.startActivityForResult(intent, 0);
		activity.finish();
   }
}
