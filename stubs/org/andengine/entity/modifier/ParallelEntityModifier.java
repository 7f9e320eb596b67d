// Stand-in for AndEngine's ParallelEntityModifier: applies each child modifier in order, then tells its listener.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ParallelEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private final IEntityModifierListener mListener;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
		this.mListener = pListener;
	}

	@Override
	public void applyTo(final Entity pEntity) {
		for (int i = 0; i < this.mModifiers.length; i++) {
			this.mModifiers[i].applyTo(pEntity);
		}
		// Start and finish fire together here; AndEngine reports finish when its longest child
		// ends.
		if (this.mListener != null) {
			this.mListener.onModifierStarted(this, pEntity);
			this.mListener.onModifierFinished(this, pEntity);
		}
	}
}
