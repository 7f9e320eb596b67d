/*
 * Timer task that picks a card for the manager's own turn field, not the game's turn, and sends
 * it.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class RetryMoveTask extends TimerTask  {

	MultiplayerManager owner;
	
	RetryMoveTask(MultiplayerManager parent)
	{
		owner = parent;
	}
	@Override
	public void run()
	{
		int targetCard = MultiplayerManager.activity.game.chooseCard(owner.turn);
		owner.sendMove(targetCard);
	}
}
