// Stand-in for AndEngine's PathModifier: moves the entity to the path's last point.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier implements IEntityModifier {

	// A list of points; only the last one matters here.
	public static class Path {

		private float[] mXs;
		private float[] mYs;
		private int mCount;

		public Path(final int pLength) {
			this.mXs = new float[Math.max(1, pLength)];
			this.mYs = new float[Math.max(1, pLength)];
		}

		public Path to(final float pX, final float pY) {
			if (this.mCount == this.mXs.length) {
				final float[] xs = new float[this.mCount * 2];
				final float[] ys = new float[this.mCount * 2];
				System.arraycopy(this.mXs, 0, xs, 0, this.mCount);
				System.arraycopy(this.mYs, 0, ys, 0, this.mCount);
				this.mXs = xs;
				this.mYs = ys;
			}
			this.mXs[this.mCount] = pX;
			this.mYs[this.mCount] = pY;
			this.mCount++;
			return this;
		}
	}

	private final Path mPath;

	/**
	 * Duration and ease function are ignored: unlike AndEngine, which moves along every point over
	 * time, applyTo jumps to the last point.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEaseFunction pEaseFunction) {
		this.mPath = pPath;
	}

	@Override
	public void applyTo(final Entity pEntity) {
		final int last = this.mPath.mCount - 1;
		if (last >= 0) {
			pEntity.setPosition(this.mPath.mXs[last], this.mPath.mYs[last]);
		}
	}
}
