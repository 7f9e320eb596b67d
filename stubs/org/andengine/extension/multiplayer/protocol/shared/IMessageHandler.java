// Replacement for AndEngine's multiplayer IMessageHandler: called with each message that arrives on a connector.
package org.andengine.extension.multiplayer.protocol.shared;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;

public interface IMessageHandler {
	public void onHandleMessage(final Connector pConnector, final IMessage pMessage);
}
