// Replacement for AndEngine's multiplayer MessagePool: makes a new message of the class registered for a flag.
package org.andengine.extension.multiplayer.protocol.util;

import java.util.HashMap;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;

public class MessagePool {
	private final HashMap<Short, Class<? extends IMessage>> mMessageClasses = new HashMap<Short, Class<? extends IMessage>>();

	public synchronized void registerMessage(final short pFlag, final Class<? extends IMessage> pClass) {
		this.mMessageClasses.put(Short.valueOf(pFlag), pClass);
	}

	/** A new instance of the class registered for the flag (messages are not reused). */
	public IMessage obtainMessage(final short pFlag) {
		final Class<? extends IMessage> messageClass;
		synchronized (this) {
			messageClass = this.mMessageClasses.get(Short.valueOf(pFlag));
		}
		if (messageClass == null) {
			throw new IllegalArgumentException("No message class registered for flag " + pFlag);
		}
		try {
			return messageClass.getDeclaredConstructor().newInstance();
		} catch (final Exception e) {
			throw new IllegalStateException("Cannot create message " + messageClass.getName(), e);
		}
	}

	/** Nothing to keep: several threads send at once, so messages are never reused. */
	public void recycleMessage(final IMessage pMessage) {
	}
}
