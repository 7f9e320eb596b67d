/*
 * Each time the timer fires, picks a card for the game's current turn and sends it as the move
 * through the owner.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class AutoMoveTask extends TimerTask{
	
	MultiplayerManager owner;
	
	AutoMoveTask(MultiplayerManager parent)
	{
		owner = parent;
	}
	
	@Override
	public void run() {
		int targetCard = MultiplayerManager.activity.game.chooseCard(MultiplayerManager.activity.game.turn);
		owner.sendMove(targetCard);
	}
}
