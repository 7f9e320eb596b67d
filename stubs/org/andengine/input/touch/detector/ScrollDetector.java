// Stand-in for AndEngine's ScrollDetector: base of the scroll gesture detectors.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * This stub is abstract and tracks no pointer, unlike AndEngine's ScrollDetector, which follows
 * the drag itself and calls the listener.
 */
public abstract class ScrollDetector {

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	protected final IScrollDetectorListener mScrollDetectorListener;

	protected ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public abstract boolean onTouchEvent(TouchEvent pTouchEvent);
}
