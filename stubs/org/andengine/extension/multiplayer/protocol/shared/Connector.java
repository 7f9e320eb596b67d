// Replacement for AndEngine's multiplayer Connector: one end of a SocketConnection, with its message classes and handlers.
package org.andengine.extension.multiplayer.protocol.shared;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.util.MessagePool;

public abstract class Connector {
	private final SocketConnection mSocketConnection;
	private final MessagePool mMessagePool = new MessagePool();
	private final HashMap<Short, IMessageHandler> mMessageHandlers = new HashMap<Short, IMessageHandler>();

	protected Connector(final SocketConnection pSocketConnection) {
		this.mSocketConnection = pSocketConnection;
		pSocketConnection.setConnector(this);
	}

	public SocketConnection getConnection() {
		return this.mSocketConnection;
	}

	/** Closes the connection; safe to call twice or after the peer went away. */
	public void terminate() {
		this.mSocketConnection.terminate();
	}

	protected void registerMessage(final short pFlag, final Class<? extends IMessage> pClass, final IMessageHandler pHandler) {
		this.mMessagePool.registerMessage(pFlag, pClass);
		synchronized (this.mMessageHandlers) {
			this.mMessageHandlers.put(Short.valueOf(pFlag), pHandler);
		}
	}

	protected void sendMessage(final IMessage pMessage) throws IOException {
		this.mSocketConnection.sendMessage(pMessage);
	}

	/** Called in the connection's thread when it starts reading. */
	protected abstract void onStarted();

	/** Called once when the connection ends. */
	protected abstract void onTerminated();

	// A new message of the class registered for the flag; IllegalArgumentException if there is none.
	IMessage obtainMessage(final short pFlag) {
		return this.mMessagePool.obtainMessage(pFlag);
	}

	IMessageHandler getMessageHandler(final short pFlag) {
		synchronized (this.mMessageHandlers) {
			return this.mMessageHandlers.get(Short.valueOf(pFlag));
		}
	}
}
