// Stand-in for AndEngine's ScaleAtModifier: sets the end scale, then tells its listener.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleAtModifier implements IEntityModifier {

	private final float mToScale;
	private final IEntityModifierListener mListener;

	public ScaleAtModifier(final float pDuration, final float pFromScale, final float pToScale, final float pScaleCenterX, final float pScaleCenterY) {
		this(pDuration, pFromScale, pToScale, pScaleCenterX, pScaleCenterY, null);
	}

	/**
	 * Ignores duration, start scale and scale centre, unlike AndEngine, which animates about that
	 * centre over time.
	 */
	public ScaleAtModifier(final float pDuration, final float pFromScale, final float pToScale, final float pScaleCenterX, final float pScaleCenterY, final IEntityModifierListener pListener) {
		this.mToScale = pToScale;
		this.mListener = pListener;
	}

	@Override
	public void applyTo(final Entity pEntity) {
		pEntity.setScale(this.mToScale);
		if (this.mListener != null) {
			this.mListener.onModifierStarted(this, pEntity);
			this.mListener.onModifierFinished(this, pEntity);
		}
	}
}
