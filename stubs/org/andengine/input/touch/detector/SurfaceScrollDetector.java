// Stand-in for AndEngine's SurfaceScrollDetector: turns a drag of more than 10 units into scroll calls.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {

	private static final float TRIGGER_DISTANCE = 10;

	private boolean mTracking;
	private boolean mStarted;
	private int mPointerID;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private float mLastY;

	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	// Returns true while a scroll is going on.
	@Override
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		// Reads scene coordinates from the TouchEvent, unlike AndEngine's SurfaceScrollDetector,
		// which takes the MotionEvent's surface coordinates, so distances here come in camera
		// units.
		final float x = pTouchEvent.getX();
		final float y = pTouchEvent.getY();
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			this.mTracking = true;
			this.mStarted = false;
			this.mPointerID = pointerID;
			this.mDownX = x;
			this.mDownY = y;
			this.mLastX = x;
			this.mLastY = y;
			return false;
		}
		if (!this.mTracking || pointerID != this.mPointerID) {
			return false;
		}
		if (pTouchEvent.isActionMove()) {
			if (!this.mStarted) {
				final float dx = x - this.mDownX;
				final float dy = y - this.mDownY;
				if (dx * dx + dy * dy <= TRIGGER_DISTANCE * TRIGGER_DISTANCE) {
					return false;
				}
				// The last point stays at the down point until the scroll starts.
				this.mStarted = true;
				this.mScrollDetectorListener.onScrollStarted(this, pointerID, x - this.mLastX, y - this.mLastY);
			}
			this.mScrollDetectorListener.onScroll(this, pointerID, x - this.mLastX, y - this.mLastY);
			this.mLastX = x;
			this.mLastY = y;
			return true;
		}
		if (pTouchEvent.isActionUp()) {
			final boolean started = this.mStarted;
			this.mTracking = false;
			this.mStarted = false;
			if (started) {
				this.mScrollDetectorListener.onScrollFinished(this, pointerID, x - this.mLastX, y - this.mLastY);
			}
			return started;
		}
		return false;
	}
}
