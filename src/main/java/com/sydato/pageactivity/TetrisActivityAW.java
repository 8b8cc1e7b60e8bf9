/*
 * Game screen that hosts the falling-block board TetrisViewAW inside a BitGymCardio exercise
 * activity. onResume starts a treadmill feedback session with its camera preview and listeners.
 * The start button runs a countdown and background music, advanceLevel raises the stage count
 * while shortening the board's drop interval, and gameOver merges the stage count into the item's
 * "best,total" file through recordScore before opening FinishPageActivity with the score and
 * average speed score. Timing values are shared through static fields of TetrisViewAW and of this
 * class.
 */
package com.sydato.pageactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.samplecardioactivity.NextBlockView;
import com.sydato.samplecardioactivity.R;
import com.sydato.samplecardioactivity.TetrisViewAW;
import com.sydato.sdk.lib.BitGymCardio;
import com.sydato.sdk.lib.BitGymCardioActivity;
import com.sydato.sdk.lib.ExerciseMachineType;
import com.sydato.sdk.lib.FeedbackStyleType;
import com.sydato.sdk.lib.ReadingListener;
import com.sydato.utils.ActivityHelper;
import com.sydato.utils.ItemPreferences;
import com.sydato.utils.MusicServer;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;

public class TetrisActivityAW extends BitGymCardioActivity {

	TetrisViewAW tetrisView;
	private NextBlockView nextBlockView;
	/**
	 * The game score: stages advanced, reset to 0 in onResume and startGame.
	 */
	int stageCount;
	private long lastTickTime;
	TextView scoreText, score3Text;
	/**
	 * bestScore keeps its last value between recordScore calls and is used as the comparison when
	 * the file cannot be read.
	 */
	private int bestScore = 0, savedCount = 0, updatedCount = 0;
	String gameMode;
	Button startButton;
	int itemType;
	private TextView showText;
	/**
	 * Per-stage multiplier for the drop interval, chosen once per screen in [0.95, 0.98).
	 */
	private double speedFactor;
	private ReadingListener exerciseListener;
	private ReadingListener cameraErrorListener;
	boolean canAdvance = true;
	private final CopyOnWriteArraySet listenerSet;
	private Handler uiHandler;
	/**
	 * Static and reset in onCreate; gameOver reports totalSpeedScore divided by this counter, or 0
	 * while it is 0.
	 */
	public static double sessionCounter;
	public static double totalSpeedScore;
	private boolean isPaused;
	private long lastEventTime;
	int currentPhase;
	int previousPhase;
	String itemValue;
	boolean isIdle;
	boolean isRecording;
	float currentReading;
	float previousReading;
	/**
	 * Indexed by item number minus one; the names match those chosen in FinishPageActivity.
	 */
	private static final String[] ITEM_FILES = { "jdmode_jdsjt.txt", "jdmode_dgsjt.txt", "jdmode_tqsjt.txt",
			"jdmode_xdsjt.txt", "jdmode_sxsjt.txt", "jdmode_zysjt.txt" };
	
	public TetrisActivityAW() {
		listenerSet = new CopyOnWriteArraySet();
		uiHandler = new Handler();
		isPaused = false;
		lastEventTime = 0;
		// A new screen starts idle, so the first start-button click takes the start branch.
		isIdle = true;
		isRecording = false;
	}
	
	  /**
	   * Same reading rule as FinishPageActivity.readFile: lines are joined without separators, and
	   * an empty string is returned when nothing is read.
	   */
	  private String readFile(String filename)
	  {
	 	 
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
	
	private void startCountdown(long startSeconds) {
		// Records the phase the countdown starts from.
		previousPhase = currentPhase;
		// Each second is stretched to 1050 ms, for example 3 seconds gives 3150 ms with a 1000 ms
		// interval.
		StartCountdownTimer timer = new StartCountdownTimer(this, startSeconds * 1050, 1000);
		timer.start();
	}

	// lets listeners in this package start the private countdown
	static void beginCountdown(TetrisActivityAW activity, long startSeconds) {
		activity.startCountdown(startSeconds);
	}
	  
	 /**
	  * MODE_PRIVATE replaces the whole file, so each call must pass the full "best,total" text.
	  * Errors are printed and not rethrown.
	  */
	 private void writeFile(String fileName, String aData)
	    {		                
		    FileOutputStream out = null;
		    BufferedWriter writer = null;

		    try {
		        out = this.openFileOutput(fileName, Context.MODE_PRIVATE); // 获得FileOutputStream
		        writer = new BufferedWriter(new OutputStreamWriter(out)); // 向文件写入字符串
		        writer.write(aData);
		    } catch (IOException e) {
		        e.printStackTrace();
		    } finally {
		        try {
		            if (writer != null) {
		            	writer.close();
		            }
		            if (out != null) {
				        out.close();
		            }
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
	    }
		
		/**
		 * Keeps the file as "best,total". For example, with "12,40" a stage count of 15 writes
		 * "15,55", while 10 writes "12,50". When the file is empty or unreadable, it writes
		 * "stage,stage" only if the stage count beats bestScore; with both at 0 nothing is
		 * written.
		 */
		final void recordScore(String dataFileName) {	
			String strdata = this.readFile(dataFileName);
				
			if((strdata != null) && (!strdata.isEmpty()))//判断是否读取成功
			 {
				String[] score = strdata.split(",");
				bestScore = Integer.valueOf(score[0]);	//读取最高分
				savedCount = Integer.valueOf(score[1]);	//读取累积分
				   
				if (bestScore < stageCount) {	//如果最高分小于当前分则覆盖替换	
					updatedCount = stageCount + savedCount;
					writeFile(dataFileName, String.valueOf(stageCount) + "," + String.valueOf(updatedCount));
				} else {
					updatedCount = stageCount + savedCount;
					writeFile(dataFileName, String.valueOf(bestScore) + "," + String.valueOf(updatedCount));
				}
			 } else if (bestScore < stageCount) {	//读取失败，新建对应txt文件，并将当前分写入文件
				    writeFile(dataFileName, String.valueOf(stageCount) + "," + String.valueOf(stageCount));
			 }
		}
		
		
		/**
		 * Elapsed time since the board's last action, clamped to between a floor of 440 +
		 * 6·dropInterval and 2000 ms; the floor is then subtracted. With dropInterval 100 the
		 * floor is 1040: an elapsed time of 1500 gives 460 and 0.15 + 460/3850 ≈ 0.269, while
		 * anything at or under 1040 gives 0.15. When the floor exceeds 2000, the result is always
		 * 0.15.
		 */
		final double computeSpeedScore() {
			  double dur, result;

			  lastTickTime = System.currentTimeMillis();
			  dur = lastTickTime - TetrisViewAW.lastActionTime;
			  dur = Math.min(2000.0, dur);
			  dur = Math.max(440 + 6 * TetrisViewAW.dropInterval, dur);
			  dur -= 440 + 6 * TetrisViewAW.dropInterval;
			  result = 0.15 + dur / 3850;
			  totalSpeedScore += result;
			  
			  return result;
		}

		 /**
		  * Runs on each onResume. It creates fresh listeners, starts a treadmill session with raw
		  * feedback, and places the inherited mFeedback preview at 400×300 inside the preview
		  * frame before registering the listeners.
		  */
		 public void startFeedbackSession()
		   {
			   exerciseListener = new ExerciseReadingListener(this);
			   cameraErrorListener = new CameraErrorListener(this);
			        
			   BitGymCardio.BGStartSessionWithMachine(ExerciseMachineType.BG_TREADMILL);
			   BitGymCardio.BGSetFeedbackStyle(FeedbackStyleType.BG_RAW);
			   
			   LinearLayout previewHolder = findViewById(R.id.frameLayoutBGPreview);
				
			   mFeedback.setLayoutParams(new ViewGroup.LayoutParams(400, 300));
		       previewHolder.addView(mFeedback);
			     
			   mFeedback.requestFocus();
			     
			   RegisterCameraErrorListener(cameraErrorListener);
			   RegisterExerciseReadingUpdateListener(exerciseListener);	 
			   }
		 
		 public void updateNextBlocks(List nextBlocks, int nextBlockType) {
		    this.nextBlockView.setNextBlocks(nextBlocks, nextBlockType);
		 }

		 /**
		  * Guarded by canAdvance, so at most one stage is counted per cooldown. The interval
		  * shrinks by speedFactor and never drops below 8: an exact value of 100 times 0.96 gives
		  * 96 and a cooldown of 96·3 + 620 = 908 ms. The score text stops updating once stageCount
		  * passes stageLimit.
		  */
		 public void advanceLevel() {
			 if (canAdvance) {
				    stageCount++;
				    TetrisViewAW.exactDropInterval *= speedFactor;
				    TetrisViewAW.dropInterval = Math.max(8, (int) Math.round(TetrisViewAW.exactDropInterval)); 
				    if (TetrisViewAW.stageLimit >= stageCount)
				    	scoreText.setText(String.valueOf(stageCount));
				    canAdvance = false;
				    // java.util.Timer runs AdvanceCooldownTask on its own background thread after
				    // the cooldown.
				    new Timer().schedule(new AdvanceCooldownTask(this), ((TetrisViewAW.dropInterval * 3) + 620));
			 }
		  }
		   
		   public void continueGame(View view) {
			    tetrisView.continueGame();
		   }

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Keeps the display on during play, since the player is exercising rather than
			// touching the screen.
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.activity_tetris_activity_aw);
			
			// Item buttons pass the item as an extra, so itemValue can differ from the stored
			// itemType only when an intent carries a different number.
			ActivityHelper.configure(this);
	        Intent musicIntent = new Intent(this, MusicServer.class);   
			
			nextBlockView = this.findViewById(R.id.nextBlockView1);
			tetrisView = this.findViewById(R.id.tetrisViewAW1);
			startButton = this.findViewById(R.id.btn_start);
			showText = this.findViewById(R.id.text_show);
			tetrisView.setFather(this);
			scoreText = this.findViewById(R.id.score);
			score3Text = this.findViewById(R.id.score3);
			// Math.random() is in [0, 1), so the factor is in [0.95, 0.98).
			speedFactor = 0.95 + Math.random() * 3 / 100;
			
			StatConfig.setDebugEnable(false);
		    StatService.registerActivityLifecycleCallbacks(this.getApplication());
			
			startButton.setOnClickListener(new StartButtonListener(this, musicIntent));
			itemType = ItemPreferences.getInt("item", 1);
			// The item listeners pass the item as an extra; a restart passes none and keeps the stored one.
			itemValue = getIntent().getStringExtra("item");
			if (itemValue == null)
				itemValue = String.valueOf(itemType);
			// Clears the static speed totals so a previous game's values do not leak into this
			// average.
			sessionCounter = totalSpeedScore = 0;
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// The music is also stopped in onStop, so it ends when the screen leaves view as well
			// as when it is destroyed.
			this.stopService(new Intent(this, MusicServer.class));  
		}
		
		@Override
		protected void onResume() {
			super.onResume();
		    // Each return to the foreground zeroes the score and starts a new feedback session.
		    stageCount = 0;
		    this.startFeedbackSession();  
		}
	  
		@Override
		protected void onStop() {
			super.onStop();
			this.stopService(new Intent(this, MusicServer.class));
		}
		
		public void pauseGame(View view) {
			    tetrisView.pauseGame();
		}
		    
		public void startGame(View view) {    
			    // Hands the item as a string to the board, and clears the score shown and counted.
			    tetrisView.startGame(itemValue);
				scoreText.setText("0");
			    stageCount = 0;
		}

		/**
		 * Called by the board when no block has room left: saves the score in the item's file and
		 * shows the result screen.
		 */
		public void gameOver() {
			isRecording = false;
			this.stopService(new Intent(this, MusicServer.class));
			// For example, item 3 updates "jdmode_tqsjt.txt", the same file the result screen
			// reads for item 3.
			recordScore(ITEM_FILES[itemType - 1]);
			Intent intent = new Intent(this, FinishPageActivity.class);
			intent.putExtra("score", String.valueOf(stageCount));
			// The conditional widens the int 0 to a double, so %.2f always receives a double; for
			// example, 2.7 over 10 sessions gives "0.27".
			intent.putExtra("op_avg_inteval", String.format("%.2f", sessionCounter > 0 ? totalSpeedScore / sessionCounter : 0));
			startActivity(intent);
			finish();
		}

		public void stopGame(View view) {
			    // Only the display is reset here; stageCount is zeroed by startGame and onResume.
			    tetrisView.stopGame();
			    scoreText.setText("0");
	    }
	   
}
