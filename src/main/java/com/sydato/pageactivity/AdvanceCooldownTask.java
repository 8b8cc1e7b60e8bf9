package com.sydato.pageactivity;

import java.util.TimerTask;

/**
 * Ends the cooldown after a level-up, so the next movement can raise the level again.
 */
class AdvanceCooldownTask extends TimerTask {

	final TetrisActivityAW activity;

	AdvanceCooldownTask(TetrisActivityAW gameactivity) {
		this.activity = gameactivity;
	}

	public void run() {
		activity.canAdvance = true;
	}
}
