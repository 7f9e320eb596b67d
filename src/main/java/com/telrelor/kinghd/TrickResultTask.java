package com.telrelor.kinghd;

import java.util.TimerTask;

class TrickResultTask extends TimerTask {

	MultiplayerManager owner;

	final int index;
	TrickResultTask(MultiplayerManager parent,int i)
	{
		owner = parent;
		index = i;
	}

	@Override
	public void run() {
		if(MultiplayerManager.activity.gameState.counts[5] == 0)
		{
			MultiplayerManager.activity.gameState.updateTotals();
			
			owner.sendRoundOver();
		}
		else
		{
			MultiplayerManager.activity.gameState.bidLevel = index;
            owner.turn = index;
			MultiplayerManager.activity.gameState.selected.clear();
			if (MultiplayerManager.playerNames[index - 1].length() < 5)
			{
                //Choose starting card for computer
                int targetCard = MultiplayerManager.activity.gameState.chooseCard(index);

                owner.sendMove(targetCard);
			}
			else
			{
				owner.sendUserTurn(index);
			}
		}
	}
}
