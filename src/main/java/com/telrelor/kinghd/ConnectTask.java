/*
 * Opens a client socket to the given host on port 4997 and stores the resulting connector on the
 * manager. It then registers the handler for incoming game messages and starts the connection. Any
 * failure along the way becomes a network_clientlost event instead of an exception.
 */
package com.telrelor.kinghd;

import java.net.Socket;

import org.andengine.extension.multiplayer.protocol.client.connector.SocketConnectionServerConnector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

class ConnectTask implements Runnable {
	
	MultiplayerManager owner;
	final String address;
	
	ConnectTask(MultiplayerManager manager, String host)
	{
		owner = manager;
		address = host;
	}

	@Override
	public void run() {

		try{
		final SocketConnectionServerConnector socketConnectionServerConnector = new SocketConnectionServerConnector(new SocketConnection(new Socket(address, 4997)), new ServerConnectorListener(owner));
		owner.connector = socketConnectionServerConnector;
		// Messages with flag 0x01 are decoded as GameMessage, and the handler is registered before
		// start() so that messages have one.
		owner.connector.registerServerMessage((short)0x01, GameMessage.class, new ClientMessageHandler(this));
		((SocketConnection)owner.connector.getConnection()).start();
		}
		catch (Exception e)
		{
			// The socket constructor also throws when the host can't be reached, so a failed
			// connect ends up here too.
			MultiplayerManager.activity.dispatchEvent("network_clientlost", null, null,0);
		}
	}
}
