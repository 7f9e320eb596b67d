// Stand-in for AndEngine's ClickDetector: a down then an up within 200 ms is a click.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {

	private static final long CLICK_MILLIS = 200;

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}

	private final IClickDetectorListener mClickDetectorListener;
	private boolean mDown;
	private int mPointerID;
	private boolean mDownTimed;
	private long mDownTime;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
	}

	// Returns true when the event fired a click.
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (pTouchEvent.isActionDown()) {
			this.mDown = true;
			this.mPointerID = pTouchEvent.getPointerID();
			// The MotionEvent may be recycled later, so read its time now.
			final MotionEvent down = pTouchEvent.getMotionEvent();
			this.mDownTimed = down != null;
			this.mDownTime = down == null ? 0 : down.getEventTime();
			return false;
		}
		if (pTouchEvent.isActionUp() && this.mDown && pTouchEvent.getPointerID() == this.mPointerID) {
			this.mDown = false;
			final MotionEvent up = pTouchEvent.getMotionEvent();
			final boolean inTime = up == null || !this.mDownTimed || up.getEventTime() - this.mDownTime <= CLICK_MILLIS;
			if (inTime) {
				this.mClickDetectorListener.onClick(this, pTouchEvent.getPointerID(), pTouchEvent.getX(), pTouchEvent.getY());
				return true;
			}
		}
		return false;
	}
}
