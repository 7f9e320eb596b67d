/*
 * Server-side listener for a client connector's lifecycle: starting does nothing, and termination
 * raises network_lost through the shared activity.
 */
package com.telrelor.kinghd;

import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.server.connector.SocketConnectionClientConnector;

class ConnectionListener implements SocketConnectionClientConnector.ISocketConnectionClientConnectorListener {

	MultiplayerManager owner;
	
	ConnectionListener(MultiplayerManager man)
	{
		owner = man;
	}
	@Override
	public void onStarted(final ClientConnector pConnector) { }

	/**
	 * Fires for any terminated client connector, so every dropped client raises the same event
	 * with no detail.
	 */
	@Override
	public void onTerminated(final ClientConnector pConnector) {
		MultiplayerManager.activity.dispatchEvent("network_lost",null,null,0);
	}
	

}
