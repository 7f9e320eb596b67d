/*
 * Receives start and termination callbacks from a client's socket server connector and returns
 * from both without acting, so neither connecting nor disconnecting raises any game event here.
 */
package com.telrelor.kinghd;

import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.client.connector.SocketConnectionServerConnector.ISocketConnectionServerConnectorListener;

class ServerConnectorListener implements ISocketConnectionServerConnectorListener {
	
	final MultiplayerManager owner;
	
	ServerConnectorListener(MultiplayerManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStarted(final ServerConnector pConnector) {
		return;
	}

	@Override
	public void onTerminated(final ServerConnector pConnector) {
		return;
	}
}
