/*
 * Socket server that gives each accepted client its own connector, which decodes flag 0x02
 * messages as GameClientMessage. Each message goes to a ServerSideMessageHandler built around this
 * server. The superclass asks newClientConnector for a connector, which hands the work to
 * createConnector. The owner field lets code holding the server reach the manager, as SendDataTask
 * does through server.owner.
 */
package com.telrelor.kinghd;

import org.andengine.extension.multiplayer.protocol.server.SocketServer;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.server.connector.SocketConnectionClientConnector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

class GameSocketServer extends SocketServer {

	MultiplayerManager owner;
	
	GameSocketServer(MultiplayerManager man,int port, final ClientConnector.IClientConnectorListener pClientConnectorListener, final SocketServer.ISocketServerListener socketServerListener) {
		super(port, pClientConnectorListener, socketServerListener);
		owner = man;
	}

	protected SocketConnectionClientConnector createConnector(final SocketConnection pSocketConnection) {
		
		// Every connection gets a fresh connector and handler, but all handlers share this server
		// as their back-reference.
		final SocketConnectionClientConnector clientConnector = new SocketConnectionClientConnector(pSocketConnection);
		clientConnector.registerClientMessage((short)0x02, GameClientMessage.class, new ServerSideMessageHandler(this));
		return clientConnector;
	}

	@Override
	protected ClientConnector newClientConnector(SocketConnection pSocketConnection) {
		return createConnector(pSocketConnection);
	}


}
