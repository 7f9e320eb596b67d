/*
 * Timer task that picks a card for the manager's turn field and sends it as the move.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class StartMoveTask extends TimerTask {

	MultiplayerManager owner;

	StartMoveTask(MultiplayerManager parent)
	{
		owner = parent;
	}

	@Override
	public void run() {
		int targetCard = MultiplayerManager.activity.game.chooseCard(owner.turn);
		owner.sendMove(targetCard);
	}
}
