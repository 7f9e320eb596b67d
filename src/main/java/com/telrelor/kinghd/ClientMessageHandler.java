/*
 * Turns each message received from the game server into a local "network_…" event on the shared
 * MainActivity, which it reaches through MultiplayerManager's static activity field, so the
 * client's game logic reacts to server broadcasts. The generic Connector overload casts its
 * arguments and forwards to the typed overload. The typed overload compares the command string
 * against each known name in turn.
 */
package com.telrelor.kinghd;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.client.IServerMessageHandler;
import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.shared.Connector;

class ClientMessageHandler implements IServerMessageHandler {

	ConnectTask parent;
	
	ClientMessageHandler(ConnectTask p)
	{
		parent = p;
	}
	
	@Override
	public void onHandleMessage(ServerConnector pServerConnector, IServerMessage pServerMessage) {
		
		// Every incoming server message is expected to be a GameMessage; any other type throws
		// ClassCastException here.
		final GameMessage gameMessage = (GameMessage)pServerMessage;
		// The "data" broadcast starts a game on this client, so besides raising the event it hides
		// the main menu, sets the busy flag and closes the wait-for-server dialog.
		if(gameMessage.command.equals("data"))
		{
			MultiplayerManager.activity.dispatchEvent("network_data", null,null,0);
			MultiplayerManager.activity.mainMenu.hide();
			MultiplayerManager.activity.busy.set(true);
			MultiplayerManager.activity.dialogs.serverWaitDialog.dismiss();
		}
		// Each check is independent, and a command that matches none is ignored; move and
		// take_trick pass playerIndex as the event argument, while user and stage pass value.
		if(gameMessage.command.equals("move"))
		{
			MultiplayerManager.activity.dispatchEvent("network_move", gameMessage.playerIndex,null,0);
		}
		if(gameMessage.command.equals("take_trick"))
		{
			MultiplayerManager.activity.dispatchEvent("network_take_trick", gameMessage.playerIndex,null,0);
		}
		if(gameMessage.command.equals("round_over"))
		{
			MultiplayerManager.activity.dispatchEvent("network_round_over",null,null,0);
		}
		if(gameMessage.command.equals("next_round"))
		{
			MultiplayerManager.activity.dispatchEvent("network_next_round",null,null,0);
		}
		if(gameMessage.command.equals("user"))
		{
			MultiplayerManager.activity.dispatchEvent("network_user", gameMessage.value,null,0);
		}
		if(gameMessage.command.equals("stage"))
		{
			MultiplayerManager.activity.dispatchEvent("network_stage", gameMessage.value,null,0);
		}
		if(gameMessage.command.equals("lost"))
		{
			MultiplayerManager.activity.dispatchEvent("network_lost", null,null,0);
		}
		if(gameMessage.command.equals("updmoney"))
		{
			MultiplayerManager.activity.dispatchEvent("network_updmoney", null,null,0);
		}
		if(gameMessage.command.equals("game_over"))
		{
			MultiplayerManager.activity.dispatchEvent("network_game_over", null,null,0);
		}
		if(gameMessage.command.equals("updstage"))
		{
			MultiplayerManager.activity.dispatchEvent("network_updstage", null,null,0);
		}
		if(gameMessage.command.equals("drop"))
		{
			MultiplayerManager.activity.dispatchEvent("network_drop", null,null,0);
		}
			
	}

	@Override
	public void onHandleMessage(Connector pConnector, IMessage pMessage) {
		ServerConnector pServerConnector = (ServerConnector)pConnector;
		IServerMessage pServerMessage = (IServerMessage)pMessage;
		onHandleMessage(pServerConnector,pServerMessage);
	}
}
