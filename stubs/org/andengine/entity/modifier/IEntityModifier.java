// Stand-in for AndEngine's IEntityModifier: an animation that here jumps straight to its end state.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public interface IEntityModifier {

	// Puts the entity in the modifier's end state (and tells the listener, if any).
	void applyTo(Entity pEntity);

	interface IEntityModifierListener {
		void onModifierStarted(IEntityModifier pModifier, IEntity pItem);

		void onModifierFinished(IEntityModifier pModifier, IEntity pItem);
	}
}
