/*
 * Entry screen with a single button whose click opens the item-selection screen through
 * StartMainPageListener, while this screen stays on the back stack.
 */
package com.sydato.pageactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.sydato.samplecardioactivity.R;

public class EnterPageActivity extends Activity{

	private Button enterButton;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this call must stay above
		// it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_enter_page);
		  enterButton=this.findViewById(R.id.btn_enter1);
		   enterButton.setOnClickListener(new StartMainPageListener(this));
	}

}
