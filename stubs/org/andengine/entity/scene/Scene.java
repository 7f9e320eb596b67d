// Stand-in for AndEngine's Scene: the root entity, handing touches to its listener.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mBindingOnActionDownEnabled;

	public Scene() {
		super(0, 0);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	// Kept only; every touch goes to the current listener.
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mBindingOnActionDownEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mOnSceneTouchListener == null) {
			return false;
		}
		return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
