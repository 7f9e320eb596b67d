// Replacement for AndEngine's multiplayer SocketConnection: a socket whose thread reads flagged frames and hands them to its connector.
package org.andengine.extension.multiplayer.protocol.shared;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;

public class SocketConnection extends Thread {
	private final Socket mSocket;
	private final Object mWriteLock = new Object();
	private final AtomicBoolean mTerminated = new AtomicBoolean(false);
	private volatile Connector mConnector;

	public SocketConnection(final Socket pSocket) {
		super("SocketConnection " + pSocket.getRemoteSocketAddress());
		this.mSocket = pSocket;
		this.setDaemon(true);
		try {
			pSocket.setTcpNoDelay(true);
		} catch (final IOException e) {
			// Not important: frames still arrive, only later.
		}
	}

	void setConnector(final Connector pConnector) {
		this.mConnector = pConnector;
	}

	@Override
	public void run() {
		final Connector connector = this.mConnector;
		if (connector == null || this.mTerminated.get()) {
			this.terminate();
			return;
		}
		try {
			connector.onStarted();
			final DataInputStream in = new DataInputStream(new BufferedInputStream(this.mSocket.getInputStream()));
			while (!this.mTerminated.get()) {
				final short flag = in.readShort();
				final IMessage message = connector.obtainMessage(flag);
				message.read(in);
				final IMessageHandler handler = connector.getMessageHandler(flag);
				if (handler != null) {
					try {
						handler.onHandleMessage(connector, message);
					} catch (final RuntimeException e) {
						// The frame was read whole, so the stream is still in step: keep reading.
						e.printStackTrace();
					}
				}
			}
		} catch (final EOFException e) {
			// The peer closed the connection: the normal end.
		} catch (final Throwable t) {
			// Closed socket, unknown flag or a message that failed to read itself.
			if (!this.mTerminated.get()) {
				t.printStackTrace();
			}
		} finally {
			this.terminate();
		}
	}

	/** Writes one frame (flag, then the message's data) in a single synchronized write. */
	public void sendMessage(final IMessage pMessage) throws IOException {
		if (this.mTerminated.get()) {
			throw new IOException("Connection terminated");
		}
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream(64);
		final DataOutputStream out = new DataOutputStream(buffer);
		out.writeShort(pMessage.getFlag());
		pMessage.write(out);
		out.flush();
		final byte[] frame = buffer.toByteArray();
		try {
			synchronized (this.mWriteLock) {
				final OutputStream socketOut = this.mSocket.getOutputStream();
				socketOut.write(frame);
				socketOut.flush();
			}
		} catch (final IOException e) {
			this.terminate();
			throw e;
		}
	}

	/** Closes the socket and tells the connector once; the reading thread then ends. */
	public void terminate() {
		if (!this.mTerminated.compareAndSet(false, true)) {
			return;
		}
		try {
			this.mSocket.close();
		} catch (final IOException e) {
			// Already gone.
		}
		final Connector connector = this.mConnector;
		if (connector != null) {
			connector.onTerminated();
		}
	}
}
