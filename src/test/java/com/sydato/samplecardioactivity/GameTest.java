/*
 * Plays the game screen end to end under Robolectric, advancing the main looper by hand: open
 * launches it for item 1, and start also presses start and waits out the countdown. Readings fed
 * through handReading act as the player's movements; whether a reading rises past 0.5 decides if
 * it counts, and sessionCounter gives the counted moves.
 */
package com.sydato.samplecardioactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.pageactivity.FinishPageActivity;
import com.sydato.pageactivity.TetrisActivityAW;
import com.sydato.utils.ItemPreferences;
import com.sydato.utils.MusicServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<TetrisActivityAW> controller;
	private TetrisActivityAW game;
	private TetrisViewAW board;

	/** Opens the game screen as the item 经典四箭头 button does. */
	private void open() {
		ItemPreferences.putInt("item", 1);
		Intent intent = new Intent(app, TetrisActivityAW.class).putExtra("item", "1");
		controller = Robolectric.buildActivity(TetrisActivityAW.class, intent).setup();
		game = controller.get();
		board = game.findViewById(R.id.tetrisViewAW1);
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private void start() {
		open();
		game.findViewById(R.id.btn_start).performClick();
		// 3200 ms covers the countdown, which the next test shows ending between 1000 and 3200 ms
		// after the click.
		idleMainLooper(3200, MILLISECONDS);
	}

	@Test
	public void theScreenOpensIdleWithTheCameraPreviewAgainAfterAPause() {
		open();
		LinearLayout preview = game.findViewById(R.id.frameLayoutBGPreview);
		// One preview child on opening and still one after pause and resume, so resume re-adds the
		// preview that onPause removed.
		assertEquals(1, preview.getChildCount());
		controller.pause().resume();
		assertEquals(1, preview.getChildCount());
		assertEquals("开始", text(R.id.btn_start));
		assertEquals("0", text(R.id.score));
		// Before start the board isn't running, so even a reading past the threshold is not
		// counted.
		game.handReading(1f);
		assertEquals(0, TetrisActivityAW.sessionCounter, 0);
	}

	@Test
	public void startPlaysMusicCountsDownThenRunsTheBoard() {
		open();
		game.findViewById(R.id.btn_start).performClick();
		assertEquals(MusicServer.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		idleMainLooper();
		// The first tick shows 3 and one second later 2, while the board still waits.
		assertEquals("3", text(R.id.score3));
		idleMainLooper(1000, MILLISECONDS);
		assertEquals("2", text(R.id.score3));
		assertFalse(board.isRunning());
		idleMainLooper(2200, MILLISECONDS);
		assertEquals(View.INVISIBLE, game.findViewById(R.id.score3).getVisibility());
		assertEquals("停止", text(R.id.btn_start));
		assertTrue(board.isRunning());
		assertTrue(board.blockType >= 0 && board.blockType <= 3);
		NextBlockView next = game.findViewById(R.id.nextBlockView1);
		// The large next block is the head of the board's queue, and the small ones are the rest,
		// COMING minus 1 of them.
		assertEquals((int) board.coming.get(0), next.nextBlockType);
		assertEquals(TetrisViewAW.COMING - 1, next.nextBlocks.size());
	}

	@Test
	public void stopHaltsTheBoardAndTheMusic() {
		start();
		game.findViewById(R.id.btn_start).performClick();
		assertFalse(board.isRunning());
		assertEquals("开始", text(R.id.btn_start));
		assertEquals(MusicServer.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void aMovementClearsTheFallingBlockAndRaisesTheLevel() {
		start();
		idleMainLooper(500, MILLISECONDS);
		assertTrue(board.blockRow > 0);
		int coming = board.coming.get(0);
		// 1f rises past 0.5, so it counts: the queue's former head falls from row 0, the level
		// becomes 1 and the drop interval drops below 50.
		game.handReading(1f);
		assertEquals(0, board.blockRow);
		assertEquals(coming, board.blockType);
		assertEquals("1", text(R.id.score));
		assertEquals(1, TetrisActivityAW.sessionCounter, 0);
		assertTrue(TetrisViewAW.dropInterval < 50);
		// 2f follows 1f, already past the threshold, so there is no rise and no count.
		game.handReading(2f);
		assertEquals(1, TetrisActivityAW.sessionCounter, 0);
	}

	@Test
	public void pauseHaltsTheBoardAndContinueGoesOn() {
		start();
		game.findViewById(R.id.btn_pause).performClick();
		int row = board.blockRow;
		idleMainLooper(500, MILLISECONDS);
		// While paused isRunning is false, so this reading neither counts nor moves the block.
		game.handReading(1f);
		assertEquals(row, board.blockRow);
		assertEquals(0, TetrisActivityAW.sessionCounter, 0);
		game.findViewById(R.id.btn_go_on).performClick();
		idleMainLooper(500, MILLISECONDS);
		assertTrue(board.blockRow > row);
	}

	@Test
	public void aCameraErrorIsShownToThePlayer() {
		open();
		game.handCameraError(1f);
		assertEquals("摄像头出错，请检查摄像头", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missedBlocksFillTheBoardAndEndTheGame() throws Exception {
		start();
		game.handReading(1f);
		// Without further movements each block lands; 40 rows hold ten 4-row blocks, so after the
		// tenth there is no room and the game ends within 60 s.
		idleMainLooper(60000, MILLISECONDS);
		assertTrue(game.isFinishing());
		Intent finish = shadowOf(app).getNextStartedActivity();
		assertEquals(FinishPageActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals("1", finish.getStringExtra("score"));
		// One scored movement gives score 1, its reaction 0.15 as the average, and 1,1 as best and
		// total.
		assertEquals("0.15", finish.getStringExtra("op_avg_inteval"));
		assertEquals("1,1", new String(Files.readAllBytes(app.getFileStreamPath("jdmode_jdsjt.txt").toPath())));
		assertEquals(MusicServer.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
