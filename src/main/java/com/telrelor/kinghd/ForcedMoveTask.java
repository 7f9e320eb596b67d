/*
 * Timer task that picks a card for the player index fixed at construction, not the current turn,
 * and sends it.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class ForcedMoveTask extends TimerTask {
	MultiplayerManager owner;
	final int index;
	
	ForcedMoveTask(MultiplayerManager parent,int i)
	{
		owner = parent;
		index = i;
	}

	@Override
	public void run() {

		int targetCard = MultiplayerManager.activity.game.chooseCard(index);
		owner.sendMove(targetCard);
	}

}
