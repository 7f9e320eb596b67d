/*
 * Deals, resets the game's counts, and only then announces the next round through the manager.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class RoundStartRetryTask extends TimerTask {

	MultiplayerManager owner;

	RoundStartRetryTask(MultiplayerManager parent)
	{
		owner = parent;
	}

	@Override
	public void run() {
		MultiplayerManager.activity.game.deal();
		MultiplayerManager.activity.game.resetCounts();
		owner.sendNextRound();
	}

}
