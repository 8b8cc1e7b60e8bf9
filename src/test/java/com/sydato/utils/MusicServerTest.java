/*
 * Checks that the music service starts its player looping on create and ends it on destroy, using
 * Robolectric's media player shadow.
 */
package com.sydato.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.sydato.samplecardioactivity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicServerTest {

	@Test
	public void playsTheMusicInALoopUntilDestroyed() {
		// The shadow needs media info for the resource's data source before create can prepare it:
		// here a 1000 ms track with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sydato.samplecardioactivity/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ServiceController<MusicServer> service = Robolectric.buildService(MusicServer.class).create();
		MediaPlayer player = service.get().player;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		service.destroy();
		// END is the state a released player reaches, so destroy both stopped and released it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
