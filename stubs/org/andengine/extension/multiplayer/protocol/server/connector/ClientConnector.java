// Replacement for AndEngine's multiplayer ClientConnector: the server's end of the connection to one client.
package org.andengine.extension.multiplayer.protocol.server.connector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.extension.multiplayer.protocol.adt.message.client.IClientMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.server.IClientMessageHandler;
import org.andengine.extension.multiplayer.protocol.shared.Connector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

/**
 * This stub's ClientConnector is not generic, unlike AndEngine's ClientConnector, which is
 * parameterised by its connection class.
 */
public abstract class ClientConnector extends Connector {
	private final CopyOnWriteArrayList<IClientConnectorListener> mListeners = new CopyOnWriteArrayList<IClientConnectorListener>();

	protected ClientConnector(final SocketConnection pSocketConnection) {
		super(pSocketConnection);
	}

	/** The server adds its listeners here before starting the connection. */
	public void addClientConnectorListener(final IClientConnectorListener pListener) {
		if (pListener != null) {
			this.mListeners.addIfAbsent(pListener);
		}
	}

	public void registerClientMessage(final short pFlag, final Class<? extends IClientMessage> pClass, final IClientMessageHandler pHandler) {
		this.registerMessage(pFlag, pClass, pHandler);
	}

	public void sendServerMessage(final IServerMessage pServerMessage) throws IOException {
		this.sendMessage(pServerMessage);
	}

	@Override
	protected void onStarted() {
		for (final IClientConnectorListener listener : this.mListeners) {
			listener.onStarted(this);
		}
	}

	@Override
	protected void onTerminated() {
		for (final IClientConnectorListener listener : this.mListeners) {
			listener.onTerminated(this);
		}
	}

	public interface IClientConnectorListener {
		public void onStarted(final ClientConnector pConnector);

		public void onTerminated(final ClientConnector pConnector);
	}
}
