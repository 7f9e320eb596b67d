// Replacement for AndEngine's multiplayer SocketServer: accepts on its port in a thread of its own and keeps a connector per client.
package org.andengine.extension.multiplayer.protocol.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

public abstract class SocketServer {
	private final int mPort;
	private final ClientConnector.IClientConnectorListener mClientConnectorListener;
	private final ISocketServerListener mSocketServerListener;
	private final ArrayList<ClientConnector> mClientConnectors = new ArrayList<ClientConnector>();
	private final ClientConnector.IClientConnectorListener mRemoveOnTerminated = new RemoveOnTerminatedListener();
	private final Object mLock = new Object();
	private ServerSocket mServerSocket;
	private boolean mStarted;
	private boolean mTerminated;

	public SocketServer(final int pPort, final ClientConnector.IClientConnectorListener pClientConnectorListener, final ISocketServerListener pSocketServerListener) {
		this.mPort = pPort;
		this.mClientConnectorListener = pClientConnectorListener;
		this.mSocketServerListener = pSocketServerListener;
	}

	/** Makes the connector for a freshly accepted connection (register its messages here). */
	protected abstract ClientConnector newClientConnector(final SocketConnection pSocketConnection);

	/** Binds and accepts in a thread of its own; only the first call does anything. */
	public void start() {
		synchronized (this.mLock) {
			if (this.mStarted || this.mTerminated) {
				return;
			}
			this.mStarted = true;
		}
		final Thread acceptThread = new Thread(new Runnable() {
			@Override
			public void run() {
				SocketServer.this.acceptLoop();
			}
		}, "SocketServer " + this.mPort);
		acceptThread.setDaemon(true);
		acceptThread.start();
	}

	private void acceptLoop() {
		final ServerSocket serverSocket;
		try {
			serverSocket = new ServerSocket();
			serverSocket.setReuseAddress(true);
			synchronized (this.mLock) {
				if (this.mTerminated) {
					serverSocket.close();
					return;
				}
				this.mServerSocket = serverSocket;
			}
			// Wildcard address: every interface, so 127.0.0.1 and the Wi-Fi address both work.
			serverSocket.bind(new InetSocketAddress(this.mPort));
		} catch (final IOException e) {
			this.failed(e);
			return;
		}
		if (this.mSocketServerListener != null) {
			this.mSocketServerListener.onStarted(this);
		}
		while (true) {
			final Socket socket;
			try {
				socket = serverSocket.accept();
			} catch (final IOException e) {
				this.failed(e);
				return;
			}
			this.acceptClient(socket);
		}
	}

	private void acceptClient(final Socket pSocket) {
		final SocketConnection connection = new SocketConnection(pSocket);
		final ClientConnector clientConnector = this.newClientConnector(connection);
		clientConnector.addClientConnectorListener(this.mRemoveOnTerminated);
		clientConnector.addClientConnectorListener(this.mClientConnectorListener);
		synchronized (this.mLock) {
			if (this.mTerminated) {
				closeQuietly(pSocket);
				return;
			}
			this.mClientConnectors.add(clientConnector);
		}
		connection.start();
	}

	// An accept or bind failure: reported unless it comes from terminate(), then the server ends.
	private void failed(final IOException pException) {
		final boolean terminated;
		synchronized (this.mLock) {
			terminated = this.mTerminated;
		}
		if (!terminated && this.mSocketServerListener != null) {
			this.mSocketServerListener.onException(this, pException);
		}
		this.terminate();
	}

	/** Sends to every live client; the ones that fail are dropped, and the first failure is thrown after all were tried. */
	public void sendBroadcastServerMessage(final IServerMessage pServerMessage) throws IOException {
		final ArrayList<ClientConnector> clientConnectors;
		synchronized (this.mLock) {
			clientConnectors = new ArrayList<ClientConnector>(this.mClientConnectors);
		}
		IOException firstFailure = null;
		for (int i = 0; i < clientConnectors.size(); i++) {
			final ClientConnector clientConnector = clientConnectors.get(i);
			try {
				clientConnector.sendServerMessage(pServerMessage);
			} catch (final IOException e) {
				this.dropClient(clientConnector);
				if (firstFailure == null) {
					firstFailure = e;
				}
			}
		}
		if (firstFailure != null) {
			throw firstFailure;
		}
	}

	/** Closes the server socket and every client connection; the server listener hears onTerminated once. */
	public void terminate() {
		final ServerSocket serverSocket;
		final ArrayList<ClientConnector> clientConnectors;
		synchronized (this.mLock) {
			if (this.mTerminated) {
				return;
			}
			this.mTerminated = true;
			serverSocket = this.mServerSocket;
			this.mServerSocket = null;
			clientConnectors = new ArrayList<ClientConnector>(this.mClientConnectors);
			this.mClientConnectors.clear();
		}
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (final IOException e) {
				// Closed already.
			}
		}
		for (int i = 0; i < clientConnectors.size(); i++) {
			clientConnectors.get(i).terminate();
		}
		if (this.mSocketServerListener != null) {
			this.mSocketServerListener.onTerminated(this);
		}
	}

	private void dropClient(final ClientConnector pClientConnector) {
		synchronized (this.mLock) {
			this.mClientConnectors.remove(pClientConnector);
		}
		pClientConnector.terminate();
	}

	private static void closeQuietly(final Socket pSocket) {
		try {
			pSocket.close();
		} catch (final IOException e) {
			// Nothing to do.
		}
	}

	// Takes a client off the list when its connection ends.
	private class RemoveOnTerminatedListener implements ClientConnector.IClientConnectorListener {
		@Override
		public void onStarted(final ClientConnector pConnector) {
		}

		@Override
		public void onTerminated(final ClientConnector pConnector) {
			synchronized (SocketServer.this.mLock) {
				SocketServer.this.mClientConnectors.remove(pConnector);
			}
		}
	}

	public interface ISocketServerListener {
		public void onStarted(final SocketServer pSocketServer);

		public void onTerminated(final SocketServer pSocketServer);

		public void onException(final SocketServer pSocketServer, final Throwable pThrowable);
	}
}
