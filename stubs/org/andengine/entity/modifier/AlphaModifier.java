// Stand-in for AndEngine's AlphaModifier: sets the end alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier implements IEntityModifier {

	private final float mToAlpha;

	/**
	 * Duration and start alpha are ignored; AndEngine fades over time.
	 */
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this.mToAlpha = pToAlpha;
	}

	@Override
	public void applyTo(final Entity pEntity) {
		pEntity.setAlpha(this.mToAlpha);
	}
}
