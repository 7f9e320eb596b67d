// Replacement for AndEngine's multiplayer ServerConnector: the client's end of the connection to the server.
package org.andengine.extension.multiplayer.protocol.client.connector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.extension.multiplayer.protocol.adt.message.client.IClientMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.client.IServerMessageHandler;
import org.andengine.extension.multiplayer.protocol.shared.Connector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

/**
 * This stub's ServerConnector is not generic, unlike AndEngine's ServerConnector, which is
 * parameterised by its connection class.
 */
public abstract class ServerConnector extends Connector {
	private final CopyOnWriteArrayList<IServerConnectorListener> mListeners = new CopyOnWriteArrayList<IServerConnectorListener>();

	protected ServerConnector(final SocketConnection pSocketConnection) {
		super(pSocketConnection);
	}

	protected void addServerConnectorListener(final IServerConnectorListener pListener) {
		if (pListener != null) {
			this.mListeners.addIfAbsent(pListener);
		}
	}

	public void registerServerMessage(final short pFlag, final Class<? extends IServerMessage> pClass, final IServerMessageHandler pHandler) {
		this.registerMessage(pFlag, pClass, pHandler);
	}

	public void sendClientMessage(final IClientMessage pClientMessage) throws IOException {
		this.sendMessage(pClientMessage);
	}

	@Override
	protected void onStarted() {
		for (final IServerConnectorListener listener : this.mListeners) {
			listener.onStarted(this);
		}
	}

	@Override
	protected void onTerminated() {
		for (final IServerConnectorListener listener : this.mListeners) {
			listener.onTerminated(this);
		}
	}

	public interface IServerConnectorListener {
		public void onStarted(final ServerConnector pConnector);

		public void onTerminated(final ServerConnector pConnector);
	}
}
