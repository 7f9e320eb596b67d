// Stand-in for AndEngine's ParallelEntityModifier: applies each child modifier in order.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ParallelEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public void applyTo(final Entity pEntity) {
		for (int i = 0; i < this.mModifiers.length; i++) {
			this.mModifiers[i].applyTo(pEntity);
		}
	}
}
