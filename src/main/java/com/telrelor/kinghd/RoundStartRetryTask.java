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
		MultiplayerManager.activity.gameState.deal();
		MultiplayerManager.activity.gameState.resetCounts();
		owner.sendNextRound();
	}

}
