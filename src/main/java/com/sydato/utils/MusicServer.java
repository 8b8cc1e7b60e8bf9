package com.sydato.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.sydato.samplecardioactivity.R;

/**
 * Plays the background music in a loop for as long as the service runs.
 */
public class MusicServer extends Service {

	MediaPlayer player;

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, R.raw.music);
		player.setLooping(true);
		player.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		player.stop();
		player.release();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
