package com.sydato.samplecardioactivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.pageactivity.TetrisActivityAW;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The falling-block board. Arrow blocks fall down one lane, one row each dropInterval ms. A
 * movement clears the falling block; a block that can't fall further stays there, missed, and when
 * a new block has no room the game is over.
 */
public class TetrisViewAW extends View {

	public static long lastActionTime;
	public static int dropInterval;
	public static double exactDropInterval;
	public static int stageLimit;
	static final int ROWS = 40, BLOCK_ROWS = 4, COMING = 3, START_INTERVAL = 50;
	// Arrows: 0 up, 1 down, 2 left, 3 right. Items 1 and 2 use all four, 3 jumps (up), 4 squats
	// (down), each with left and right, 5 up and down, 6 left and right.
	private static final String[] ITEM_ARROWS = { "0123", "0123", "023", "123", "01", "23" };
	private static final int[] ARROW_COLORS = { Color.RED, Color.BLUE, 0xFF2E7D32, 0xFFEF6C00 };
	private static final String[] ARROW_SIGNS = { "↑", "↓", "←", "→" };

	private TetrisActivityAW father;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Random random = new Random();
	private final Paint paint = new Paint();
	private String arrows;
	final List<Integer> stack = new ArrayList<Integer>();
	final List<Integer> coming = new ArrayList<Integer>();
	int blockType = -1, blockRow;
	boolean running, paused;

	private final Runnable dropTask = new Runnable() {
		public void run() {
			if (blockRow + BLOCK_ROWS < ROWS - stack.size() * BLOCK_ROWS) {
				blockRow++;
			} else {
				stack.add(blockType);
				nextBlock();
			}
			if (running) {
				invalidate();
				handler.postDelayed(this, dropInterval);
			}
		}
	};

	public TetrisViewAW(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFather(TetrisActivityAW activity) {
		father = activity;
	}

	public void startGame(String item) {
		stopGame();
		arrows = ITEM_ARROWS[Integer.parseInt(item) - 1];
		dropInterval = START_INTERVAL;
		exactDropInterval = START_INTERVAL;
		stageLimit = 999;
		for (int i = 0; i < COMING; i++)
			coming.add(randomArrow());
		running = true;
		nextBlock();
		handler.postDelayed(dropTask, dropInterval);
	}

	public void pauseGame() {
		paused = true;
		handler.removeCallbacks(dropTask);
	}

	public void continueGame() {
		if (running && paused) {
			paused = false;
			handler.postDelayed(dropTask, dropInterval);
		}
	}

	public void stopGame() {
		running = paused = false;
		handler.removeCallbacks(dropTask);
		stack.clear();
		coming.clear();
		blockType = -1;
		invalidate();
	}

	public boolean isRunning() {
		return running && !paused;
	}

	/**
	 * The player's movement: the falling block goes, the level goes up and the next block falls.
	 */
	public void clearFallingBlock() {
		father.advanceLevel();
		nextBlock();
		invalidate();
	}

	private int randomArrow() {
		return arrows.charAt(random.nextInt(arrows.length())) - '0';
	}

	private void nextBlock() {
		if (ROWS - stack.size() * BLOCK_ROWS < BLOCK_ROWS) {
			stopGame();
			father.gameOver();
			return;
		}
		blockType = coming.remove(0);
		coming.add(randomArrow());
		blockRow = 0;
		lastActionTime = System.currentTimeMillis();
		father.updateNextBlocks(new ArrayList<Integer>(coming.subList(1, coming.size())), coming.get(0));
	}

	/**
	 * Draws one block: a square in the arrow's colour with the arrow on it.
	 */
	static void drawBlock(Canvas canvas, Paint paint, int type, float left, float top, float size) {
		paint.setColor(ARROW_COLORS[type]);
		canvas.drawRect(left, top, left + size, top + size, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(size * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(ARROW_SIGNS[type], left + size / 2, top + size * 0.75f, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float row = getHeight() / (float) ROWS, size = row * BLOCK_ROWS, left = (getWidth() - size) / 2;
		for (int i = 0; i < stack.size(); i++)
			drawBlock(canvas, paint, stack.get(i), left, getHeight() - (i + 1) * size, size);
		if (blockType >= 0)
			drawBlock(canvas, paint, blockType, left, blockRow * row, size);
	}
}
