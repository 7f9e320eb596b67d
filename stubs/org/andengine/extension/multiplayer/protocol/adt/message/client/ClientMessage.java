// Replacement for AndEngine's multiplayer ClientMessage: abstract base of the client-to-server messages.
package org.andengine.extension.multiplayer.protocol.adt.message.client;

import org.andengine.extension.multiplayer.protocol.adt.message.Message;

public abstract class ClientMessage extends Message implements IClientMessage {
}
