// Replacement for AndEngine's multiplayer IServerMessageHandler: handles server messages arriving at a client.
package org.andengine.extension.multiplayer.protocol.client;

import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.shared.IMessageHandler;

public interface IServerMessageHandler extends IMessageHandler {
	public void onHandleMessage(final ServerConnector pServerConnector, final IServerMessage pServerMessage);
}
