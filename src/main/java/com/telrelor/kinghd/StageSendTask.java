/*
 * Timer task that sends the stage for the game's current turn through the owning manager.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class StageSendTask extends TimerTask{

	MultiplayerManager owner;
	
    StageSendTask(MultiplayerManager parent)
	{
		owner = parent;
	}

	@Override
	public void run() {
		owner.sendStage(MultiplayerManager.activity.game.turn);
	}
}
