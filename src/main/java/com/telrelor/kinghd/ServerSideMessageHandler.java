/*
 * Handles client messages on the host. "connect" registers players into MultiplayerManager's
 * shared name and label slots until the table is full, then deals and schedules the opening
 * broadcast. "moved" replays a card through sendMove, and "stage_selected" records a bid and hands
 * the turn back. All state is reached through server.owner and the static activity.
 */
package com.telrelor.kinghd;

import java.util.Timer;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.client.IClientMessage;
import org.andengine.extension.multiplayer.protocol.server.IClientMessageHandler;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.shared.Connector;

class ServerSideMessageHandler implements IClientMessageHandler {

	GameSocketServer server;
	
	ServerSideMessageHandler(GameSocketServer server)
	{
		this.server = server;
	}
	@Override
	public void onHandleMessage(ClientConnector pClientConnector, IClientMessage pClientMessage) {
		// Every client message is expected to be a GameClientMessage; any other type throws
		// ClassCastException.
		final GameClientMessage gameClientMessage = (GameClientMessage)pClientMessage;
		//Player connect
		if (gameClientMessage.type.equals("connect"))
		{
			//Dont process connections after we have all players
			if(server.owner.connectedCount > server.owner.playerCount)
			{
				// connectedCount exceeds playerCount only after the start step below bumps it
				// past, so any connect that arrives once a game has begun gets a drop broadcast.
				server.owner.sendDrop();
				return;
			}
			
			//Track new players
			if(server.owner.connectedCount < server.owner.playerCount)
			{
				// Players take slots in arrival order: the first connect fills index 0, which is
				// seat 1.
				MultiplayerManager.playerNames[server.owner.connectedCount] = gameClientMessage.playerName;
				MultiplayerManager.activity.game.labels[server.owner.connectedCount] = gameClientMessage.extraInfo;
				server.owner.connectedCount ++;
			}
			
			//Start the game when all players are present, this would be the server side only
			if(server.owner.connectedCount == server.owner.playerCount)
			{
				// Bumping the count to playerCount + 1 marks the game as started, so this block
				// runs only once.
				server.owner.connectedCount ++;
				
				int ctrIndex = 1;
				
				//Set all remaining labels to computer
				for(int i=0;i<MultiplayerManager.activity.game.labels.length;i++)
				{
					// Empty labels become numbered computer names in order: labels "A", "", "B",
					// "" become "A", computer 1, "B", computer 2.
					if("".equals(MultiplayerManager.activity.game.labels[i]))
					{
						MultiplayerManager.activity.game.labels[i] = MultiplayerManager.activity.getString(R.string.computer) + " " + ctrIndex;
						ctrIndex++;
					}
				}
				
				MultiplayerManager.activity.game.deal();
				MultiplayerManager.activity.game.stage = 1;
				MultiplayerManager.activity.game.resetTotals();
				MultiplayerManager.activity.game.resetCounts();
				
				final Timer t = new Timer();
				// Dealing happens here, and SendDataTask runs one second later.
				t.schedule(new SendDataTask(ServerSideMessageHandler.this), 1000);
			}
		}
		
		//A player card has moved
		if (gameClientMessage.type.equals("moved"))
		{
			server.owner.sendMove(gameClientMessage.value);
		}
		
		//A player has selected a stage
		if(gameClientMessage.type.equals("stage_selected"))
		{
			// The bid applies to the seat in game.turn, set earlier by sendData or sendNextRound,
			// and that same seat is then sent its playing turn.
			MultiplayerManager.activity.game.stage = gameClientMessage.value;
			MultiplayerManager.activity.game.resetCounts();
			
			MultiplayerManager.activity.game.usedStages[MultiplayerManager.activity.game.turn][MultiplayerManager.activity.game.stage] = 1;
			
			server.owner.sendUpdateStage();
			
			server.owner.sendUserTurn(MultiplayerManager.activity.game.turn);
		}
	}
	@Override
	public void onHandleMessage(Connector pConnector, IMessage pMessage) {
		
		ClientConnector pClientConnector = (ClientConnector)pConnector;
		IClientMessage pClientMessage = (IClientMessage)pMessage;
		onHandleMessage(pClientConnector,pClientMessage);
	}
}
