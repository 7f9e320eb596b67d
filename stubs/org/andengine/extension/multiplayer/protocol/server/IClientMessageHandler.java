// Replacement for AndEngine's multiplayer IClientMessageHandler: handles client messages arriving at the server.
package org.andengine.extension.multiplayer.protocol.server;

import org.andengine.extension.multiplayer.protocol.adt.message.client.IClientMessage;
import org.andengine.extension.multiplayer.protocol.server.connector.ClientConnector;
import org.andengine.extension.multiplayer.protocol.shared.IMessageHandler;

public interface IClientMessageHandler extends IMessageHandler {
	public void onHandleMessage(final ClientConnector pClientConnector, final IClientMessage pClientMessage);
}
