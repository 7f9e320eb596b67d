// Replacement for AndEngine's multiplayer SocketConnectionServerConnector: a ServerConnector over a SocketConnection.
package org.andengine.extension.multiplayer.protocol.client.connector;

import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

public class SocketConnectionServerConnector extends ServerConnector {
	public SocketConnectionServerConnector(final SocketConnection pSocketConnection, final ISocketConnectionServerConnectorListener pListener) {
		super(pSocketConnection);
		this.addServerConnectorListener(pListener);
	}

	public interface ISocketConnectionServerConnectorListener extends ServerConnector.IServerConnectorListener {
	}
}
