// Stand-in for AndEngine's TimerHandler: calls its callback once, a set time after it is registered.
package org.andengine.engine.handler.timer;

import android.os.Handler;
import android.os.Looper;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Engine mEngine;
	private boolean mPending;

	private final Runnable mFire = new Runnable() {
		@Override
		public void run() {
			TimerHandler.this.mPending = false;
			final Engine engine = TimerHandler.this.mEngine;
			engine.getEngineLock().lock();
			try {
				TimerHandler.this.mTimerCallback.onTimePassed(TimerHandler.this);
			} finally {
				engine.getEngineLock().unlock();
			}
		}
	};

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mTimerCallback = pTimerCallback;
	}

	@Override
	public void onRegister(final Engine pEngine) {
		this.mEngine = pEngine;
		if (!this.mPending) {
			this.mPending = true;
			// Wall-clock delay, unlike AndEngine, which sums engine update time and so pauses
			// while the engine is stopped.
			this.mHandler.postDelayed(this.mFire, (long) (this.mTimerSeconds * 1000));
		}
	}

	@Override
	public void onUnregister(final Engine pEngine) {
		this.mPending = false;
		this.mHandler.removeCallbacks(this.mFire);
	}
}
