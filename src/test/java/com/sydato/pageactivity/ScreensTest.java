/*
 * Drives the screens under Robolectric: the entry button, the item menu, and the result screen's
 * texts and buttons. The result helper stores an item in ItemPreferences and opens the result
 * screen with a score and a fixed reaction extra, so each result test picks the item label, score
 * file and rank; the next helper reads which screen an activity asked for.
 */
package com.sydato.pageactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.sydato.samplecardioactivity.R;
import com.sydato.utils.ItemPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private FinishPageActivity result(int item, String score) {
		ItemPreferences.putInt("item", item);
		Intent intent = new Intent(app, FinishPageActivity.class).putExtra("score", score).putExtra("op_avg_inteval", "0.25");
		return Robolectric.buildActivity(FinishPageActivity.class, intent).setup().get();
	}

	private String next(Activity activity) {
		// Fails with an exception when no activity was started, so a missing navigation fails the
		// test.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Starts the app as Android does, from the manifest's launcher intent (the README's start command). */
	@Test
	@SuppressWarnings("unchecked")
	public void enterFromTheLauncher() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is looked up from the manifest's launcher entry, so the test follows whichever
		// screen the manifest declares.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity entry = Robolectric.buildActivity(launcher, launch).setup().get();
		Button enter = entry.findViewById(R.id.btn_enter1);
		System.out.println("Started " + launcher.getSimpleName() + ", showing the button " + enter.getText());
		enter.performClick();
		assertEquals(MainPageActivity.class.getName(), next(entry));
		// The entry screen stays open under the menu, unlike the menu and result screens, which
		// finish when they navigate.
		assertFalse(entry.isFinishing());
	}

	@Test
	public void eachItemButtonStoresItsItemAndOpensTheGame() {
		// Button order gives items 1 to 6, each sent as a string extra and also stored as an int
		// in ItemPreferences.
		int[] buttons = { R.id.btn_jdsjt, R.id.btn_dgsjt, R.id.btn_tqsjt, R.id.btn_xdsjt, R.id.btn_sxsjt, R.id.btn_zysjt };
		for (int i = 0; i < buttons.length; i++) {
			// A new menu for each button, since every click finishes the menu it was made on.
			MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
			main.findViewById(buttons[i]).performClick();
			Intent game = shadowOf(main).getNextStartedActivity();
			assertEquals(TetrisActivityAW.class.getName(), game.getComponent().getClassName());
			assertEquals(String.valueOf(i + 1), game.getStringExtra("item"));
			assertEquals(i + 1, ItemPreferences.getInt("item", 0));
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void resultShowsTheScoreItemBestTotalReactionAndRank() throws Exception {
		// Best 7 and total 20 in item 1's file are shown as they stand, and a score of 60 ranks at
		// 72.9%.
		Files.write(app.getFileStreamPath("jdmode_jdsjt.txt").toPath(), "7,20".getBytes());
		FinishPageActivity result = result(1, "60");
		assertEquals("60", result.gameScoreText.getText().toString());
		assertEquals("经典四箭头", result.itemText.getText().toString());
		assertEquals("7", result.highestScoreText.getText().toString());
		assertEquals("20", result.sumScoreText.getText().toString());
		assertEquals("平均反应时间：0.25 s", result.intervalText.getText().toString());
		assertEquals("超过72.9%的小伙伴", result.compareText.getText().toString());
	}

	@Test
	public void resultWithoutAFileLeavesBestAndTotalEmptyAndAZeroScoreSkipsTheCurve() {
		// Nothing writes item 6's file first, so best and total stay empty, and a score of 0 gives
		// 0.0%.
		FinishPageActivity result = result(6, "0");
		assertEquals("左右双箭头", result.itemText.getText().toString());
		assertEquals("", result.highestScoreText.getText().toString());
		assertEquals("", result.sumScoreText.getText().toString());
		assertEquals("超过0.0%的小伙伴", result.compareText.getText().toString());
	}

	@Test
	public void playAgainOpensTheGameWithTheStoredItem() {
		FinishPageActivity result = result(5, "3");
		result.continueButton.performClick();
		Intent again = shadowOf(result).getNextStartedActivity();
		// The play-again intent carries no item, so the game falls back to the item stored by
		// result(5, ...), here 5.
		assertNull(again.getStringExtra("item"));
		assertTrue(result.isFinishing());
		TetrisActivityAW game = Robolectric.buildActivity(TetrisActivityAW.class, again).setup().get();
		assertEquals("5", game.itemValue);
	}

	@Test
	public void backOpensTheEntryScreen() {
		FinishPageActivity result = result(2, "3");
		result.backButton.performClick();
		// Back goes to the entry screen, not the menu, and closes the result.
		assertEquals(EnterPageActivity.class.getName(), next(result));
		assertTrue(result.isFinishing());
	}

	@Test
	public void shareHandsTheScreenshotToWeChat() {
		FinishPageActivity result = result(3, "10");
		result.shareButton.performClick();
		assertFalse(result.wxApi.isWXAppInstalled());
		// Without WeChat installed the SDK declines the timeline request it was handed.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));
		// A second share on the unchanged screen captures it again; the screen's own cache stays usable.
		result.shareButton.performClick();
		assertFalse(result.getWindow().getDecorView().getDrawingCache().isRecycled());
	}
}
