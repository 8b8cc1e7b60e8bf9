/*
 * Item-selection screen with six buttons, each bound to a listener that stores its item number,
 * starts the game screen with that number, and finishes this screen.
 */
package com.sydato.pageactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.sydato.samplecardioactivity.R;

public class MainPageActivity extends Activity {
	private Button jdsjtButton,dgsjtButton,tqsjtButton,xdsjtButton,sxsjtButton,zysjtButton;
	private final String itemKey = "item";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_main_page);
		
		jdsjtButton = findViewById(R.id.btn_jdsjt);
		dgsjtButton = findViewById(R.id.btn_dgsjt);
		tqsjtButton = findViewById(R.id.btn_tqsjt);
		xdsjtButton = findViewById(R.id.btn_xdsjt);
		sxsjtButton = findViewById(R.id.btn_sxsjt);
		zysjtButton = findViewById(R.id.btn_zysjt);
		
		// Button order fixes the item numbers 1 to 6. These must stay aligned with the switch in
		// FinishPageActivity and with ITEM_FILES in TetrisActivityAW, because both map the number
		// to a score file.
		jdsjtButton.setOnClickListener(new ItemOneListener(this));
		dgsjtButton.setOnClickListener(new ItemTwoListener(this));
		tqsjtButton.setOnClickListener(new ItemThreeListener(this));
		xdsjtButton.setOnClickListener(new ItemFourListener(this));
		sxsjtButton.setOnClickListener(new ItemFiveListener(this));
		zysjtButton.setOnClickListener(new ItemSixListener(this));

	}

}
