/*
 * Reacts to a socket server's lifecycle for the multiplayer code. Only termination does anything:
 * it raises a "network_clientlost" event through the activity held statically on
 * MultiplayerManager. Start and exception callbacks return without acting.
 */
package com.telrelor.kinghd;

import org.andengine.extension.multiplayer.protocol.server.SocketServer;
import org.andengine.extension.multiplayer.protocol.server.SocketServer.ISocketServerListener;

class ClientLostServerListener implements ISocketServerListener {
	
	final MultiplayerManager owner;
	
	ClientLostServerListener(MultiplayerManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStarted(final SocketServer pSocketServer) {
		return;
	}

	@Override
	public void onTerminated(final SocketServer pSocketServer) {
		MultiplayerManager.activity.dispatchEvent("network_clientlost", null, null, 0);
	}

	@Override
	public void onException(final SocketServer pSocketServer, final Throwable pThrowable) {
		return;
	}
}
