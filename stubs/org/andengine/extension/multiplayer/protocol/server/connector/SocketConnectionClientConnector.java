// Replacement for AndEngine's multiplayer SocketConnectionClientConnector: a ClientConnector over a SocketConnection.
package org.andengine.extension.multiplayer.protocol.server.connector;

import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

public class SocketConnectionClientConnector extends ClientConnector {
	public SocketConnectionClientConnector(final SocketConnection pSocketConnection) {
		super(pSocketConnection);
	}

	public interface ISocketConnectionClientConnectorListener extends ClientConnector.IClientConnectorListener {
	}
}
