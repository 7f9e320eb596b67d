// Replacement for AndEngine's multiplayer IMessage: a message with a flag that reads and writes its own data.
package org.andengine.extension.multiplayer.protocol.adt.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface IMessage {
	/** The flag that tells the peer which class to build for this message. */
	public short getFlag();

	/** Reads the message's own data (without the flag). */
	public void read(final DataInputStream pDataInputStream) throws IOException;

	/** Writes the message's own data (without the flag). */
	public void write(final DataOutputStream pDataOutputStream) throws IOException;
}
