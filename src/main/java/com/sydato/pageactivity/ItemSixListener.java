/*
 * Click handler for the sixth item button. It saves item 6 in ItemPreferences, passes "6" as the
 * "item" extra, starts the game screen, and finishes the selection screen.
 */
package com.sydato.pageactivity;

import android.content.Intent;
import android.view.View;

import com.sydato.utils.ItemPreferences;

class ItemSixListener implements View.OnClickListener {
    
	final MainPageActivity activity;

	ItemSixListener(MainPageActivity mainPageActivity) {
		this.activity = mainPageActivity;
	}

	public void onClick(final View view) {
		// Item 6 selects the last entry of ITEM_FILES, since gameOver indexes the array with item
		// minus one.
		ItemPreferences.putInt("item", 6);
		Intent intent = new Intent(activity, TetrisActivityAW.class);
		intent.putExtra("item", "6");
		activity.startActivityForResult(intent, 0);
		activity.finish();
   }
}
