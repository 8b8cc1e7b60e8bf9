/*
 * Checks the game activity's scoring rules under Robolectric: recordScore keeping a best and a
 * total in its file, computeSpeedScore clamping and summing reaction scores, and advanceLevel
 * honouring its cooldown and lowest drop interval.
 */
package com.sydato.pageactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydato.samplecardioactivity.TetrisViewAW;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final TetrisActivityAW game = Robolectric.buildActivity(TetrisActivityAW.class).setup().get();

	/**
	 * Sets the level count, records it and returns the file's text, so successive calls show how
	 * each record changes the stored pair.
	 */
	private String recorded(int stageCount) throws Exception {
		game.stageCount = stageCount;
		game.recordScore("jdmode_dgsjt.txt");
		return new String(Files.readAllBytes(app.getFileStreamPath("jdmode_dgsjt.txt").toPath()));
	}

	@Test
	public void recordScoreKeepsTheBestAndAddsUpTheTotal() throws Exception {
		// With no file yet the pair starts as 5,5; then 3 keeps best 5 and makes the total 8; 9
		// gives 9 and 17.
		assertEquals("5,5", recorded(5));
		assertEquals("5,8", recorded(3));
		assertEquals("9,17", recorded(9));
	}

	@Test
	public void computeSpeedScoreClampsTheReactionTimeAtBothEnds() {
		TetrisViewAW.dropInterval = 50;
		TetrisViewAW.lastActionTime = System.currentTimeMillis();
		assertEquals(0.15, game.computeSpeedScore(), 1e-9);
		TetrisViewAW.lastActionTime = System.currentTimeMillis() - 60000;
		assertEquals(0.15 + 1260 / 3850.0, game.computeSpeedScore(), 1e-9);
		assertEquals(0.3 + 1260 / 3850.0, TetrisActivityAW.totalSpeedScore, 1e-9);
	}

	@Test
	public void advanceLevelWaitsOutTheCooldownAndNeverDropsBelow8() throws Exception {
		TetrisViewAW.stageLimit = 999;
		TetrisViewAW.exactDropInterval = TetrisViewAW.dropInterval = 50;
		// The second call falls inside the cooldown, so only one level is counted.
		game.advanceLevel();
		game.advanceLevel();
		assertEquals(1, game.stageCount);
		assertEquals("1", game.scoreText.getText().toString());
		assertTrue(TetrisViewAW.dropInterval == 48 || TetrisViewAW.dropInterval == 49);
		Thread.sleep(TetrisViewAW.dropInterval * 3 + 620 + 500);
		assertTrue(game.canAdvance);
		// Waited past the cooldown, an exact interval of 6 still yields 8, the lowest drop
		// interval.
		TetrisViewAW.exactDropInterval = 6;
		game.advanceLevel();
		assertEquals(8, TetrisViewAW.dropInterval);
		assertEquals(2, game.stageCount);
	}
}
