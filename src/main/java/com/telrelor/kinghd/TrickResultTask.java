/*
 * After a trick, either closes the round or sets up the next trick to be led by player index.
 */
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
		// When counts[5] is zero, totals are updated before the round-over message is sent.
		if(MultiplayerManager.activity.game.counts[5] == 0)
		{
			MultiplayerManager.activity.game.updateTotals();
			
			owner.sendRoundOver();
		}
		else
		{
			// index is 1-based: it sets bidLevel and turn directly, while playerNames is read at
			// index - 1.
			MultiplayerManager.activity.game.bidLevel = index;
            owner.turn = index;
			MultiplayerManager.activity.game.selected.clear();
			// Names under 5 characters get a card chosen and sent straight away; any other name
			// gets a user-turn message.
			if (MultiplayerManager.playerNames[index - 1].length() < 5)
			{
                //Choose starting card for computer
                int targetCard = MultiplayerManager.activity.game.chooseCard(index);

                owner.sendMove(targetCard);
			}
			else
			{
				owner.sendUserTurn(index);
			}
		}
	}
}
