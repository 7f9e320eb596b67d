// Stand-in for AndEngine's IUpdateHandler: something the engine runs on its update (main) Looper.
package org.andengine.engine.handler;

import org.andengine.engine.Engine;

public interface IUpdateHandler {
	// Called by Engine.registerUpdateHandler.
	void onRegister(Engine pEngine);

	// Called by Engine.unregisterUpdateHandler.
	void onUnregister(Engine pEngine);
}
