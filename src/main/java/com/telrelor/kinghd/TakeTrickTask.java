/*
 * Timer task that asks the manager to send a take-trick message for the player index given at
 * construction.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class TakeTrickTask extends TimerTask {

	MultiplayerManager owner;
	final int index;
	TakeTrickTask(MultiplayerManager parent,int i)
	{
		owner = parent;
		index = i;
	}

	@Override
	public void run() {
		owner.sendTakeTrick(index);
	}
}
