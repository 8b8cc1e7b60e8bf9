/*
 * Result screen shown after a game. It displays the score and average reaction time passed in the
 * intent, the best and total scores stored in the current item's file, and an estimated
 * percentile. The item number comes from ItemPreferences and selects the display name, the file
 * name and the curve centre used for the percentile. Its three buttons hand control to listeners
 * that restart the game, return to the entry screen, or share a screenshot; the share listener
 * uses captureScreen, bitmapToPngBytes and appendTimestamp from here.
 */
package com.sydato.pageactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sydato.samplecardioactivity.R;
import com.sydato.utils.ItemPreferences;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FinishPageActivity extends Activity {
	public Button continueButton, backButton, shareButton;
	public TextView gameScoreText, highestScoreText, sumScoreText, itemText, compareText, intervalText;
	/**
	 * Set by ShareToWeChatListener on each share click, not in onCreate.
	 */
	IWXAPI wxApi;
	private String dataFileName;
	/**
	 * Centre of the percentile curve for the chosen item, compared against score/10 in onCreate.
	 */
	private double mean;
	private double percent;

	/**
	 * Joins every line of the private app file with no separator between them; if the file is
	 * missing or unreadable, the exception is printed and whatever was read so far is returned,
	 * which is an empty string when nothing was read.
	 */
	private String readFile(String filename) {

		BufferedReader in = null;
		StringBuilder data = new StringBuilder();
		try {
			FileInputStream fileInput = this.openFileInput(filename);
			in = new BufferedReader(new InputStreamReader(fileInput));
			String line;
			while ((line = in.readLine()) != null)
				data.append(line);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data.toString();
	}

	/**
	 * Encodes the bitmap into an in-memory PNG. The bitmap may be recycled straight after compress
	 * because its pixels are already written to the stream.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}
	 
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	 
		return result;
	}
	
	/**
	 * Builds a per-request transaction id, for example "img" followed by the current millisecond
	 * count; a null prefix gives just the milliseconds.
	 */
	final String appendTimestamp(String prefix) {
		if (prefix == null)
			return String.valueOf(System.currentTimeMillis());
		else
			return prefix + System.currentTimeMillis();
	}
	
	
	//获取屏幕截图（视图缓存的副本，调用方可回收）
	public Bitmap captureScreen(Activity activity) {
		//获取当前屏幕
		activity.getWindow().getDecorView().setDrawingCacheEnabled(true);   
		// Enables the drawing cache on the passed activity's decor view but reads it from this
		// one; ShareToWeChatListener passes this same activity, so the cache enabled above is the
		// one copied here.
		return this.getWindow().getDecorView().getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
	}
	
	/**
	 * Expects the "score" and "op_avg_inteval" string extras that TetrisActivityAW.gameOver puts
	 * into the intent.
	 */
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		this.setContentView(R.layout.activity_finish_page);
		 
		//获取Button  
		continueButton = this.findViewById(R.id.btn_continue);
		backButton = this.findViewById(R.id.btn_back);
		shareButton = this.findViewById(R.id.btn_share);	
		 
		 //获取接收数据的控件
		gameScoreText = this.findViewById(R.id.text_gamescore);
		highestScoreText = this.findViewById(R.id.tv_highestscore);
		sumScoreText = this.findViewById(R.id.tv_sumscore);
		itemText = this.findViewById(R.id.text_item);
		compareText = this.findViewById(R.id.text_compare);
		intervalText = this.findViewById(R.id.text_inteval);

		//给Button绑定监听器
		continueButton.setOnClickListener(new RestartGameListener(this));
		backButton.setOnClickListener(new BackToEnterPageListener(this));
		shareButton.setOnClickListener(new ShareToWeChatListener(this));
		//接收传过来的得分并显示该得分
		Intent intent = this.getIntent();
		
		gameScoreText.setText(intent.getStringExtra("score"));		
		intervalText.setText("平均反应时间："+intent.getStringExtra("op_avg_inteval")+" s");	
		 // Items 1 to 6 match the button order in MainPageActivity and the ITEM_FILES order in
		 // TetrisActivityAW; mean and dataFileName are assigned only for those values.
		 int item_num = ItemPreferences.getInt("item", 1);
		 switch(item_num)
		 {
		 case 1: 
			 itemText.setText("经典四箭头");
			 dataFileName = "jdmode_jdsjt.txt";
			 mean = 5.123;
			 break;
		 case 2: 
			 itemText.setText("动感四箭头");
			 dataFileName = "jdmode_dgsjt.txt"; 
			 mean = 5.329;
			 break;
		 case 3: 
			 itemText.setText("跳起三箭头");
			 dataFileName = "jdmode_tqsjt.txt";
			 mean = 5.858;
			 break;
		 case 4: 
			 itemText.setText("下蹲三箭头");
			 dataFileName = "jdmode_xdsjt.txt";
			 mean = 6.063;
			 break;
		 case 5: 
			 itemText.setText("上下双箭头");
			 dataFileName = "jdmode_sxsjt.txt";
			 mean = 6.552;
			 break;
		 case 6: 
			 itemText.setText("左右双箭头");
			 dataFileName = "jdmode_zysjt.txt";
			 mean = 6.985;
			 break;
		 }
		 String strdata = readFile(dataFileName);
		 if((strdata != null)&&(!strdata.isEmpty()))//判断是否读取成功
			 {
				 // The file holds "best,total" as written by recordScore, so index 0 is the best
				 // score and index 1 the running total.
				 String[] score = strdata.split(",");
				 highestScoreText.setText(score[0]);	//显示最高分
				 sumScoreText.setText(score[1]);	//显示累积分		 
			 }
		 //比较结果
		 percent = Integer.valueOf(intent.getStringExtra("score"));
		 // Maps the score onto 0 to 1 with an arctangent curve centred on mean. For example, score
		 // 60 on item 1 gives 6, atan(6 − 5.123) ≈ 0.720, divided by π ≈ 0.229, plus 0.5 ≈ 0.729.
		 // A score of 0 skips the curve and shows 0.0.
		 if (percent > 0) {
			 percent /= 10;
			 percent = Math.atan(percent-mean) / Math.PI + 0.5;
		 }
		 // Rounds to one decimal percent: 0.7292 becomes 729.2, which rounds to 729 and then 72.9.
		 percent = Math.round(percent*1000)/10.0;
		 compareText.setText("超过"+percent+"%的小伙伴");

	}  

}
