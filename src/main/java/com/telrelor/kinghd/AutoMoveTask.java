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
		int targetCard = MultiplayerManager.activity.gameState.chooseCard(MultiplayerManager.activity.gameState.turn);
		owner.sendMove(targetCard);
	}
}
