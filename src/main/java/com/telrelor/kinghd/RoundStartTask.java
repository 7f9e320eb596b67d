/*
 * Starts a round: deals new hands, resets counts, then sends the next-round notice once that state
 * exists.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class RoundStartTask extends TimerTask {

	MultiplayerManager owner;

	RoundStartTask(MultiplayerManager parent)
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
