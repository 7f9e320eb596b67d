// Replacement for AndEngine's multiplayer IServerMessage: a message sent from the server to its clients.
package org.andengine.extension.multiplayer.protocol.adt.message.server;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;

public interface IServerMessage extends IMessage {
}
