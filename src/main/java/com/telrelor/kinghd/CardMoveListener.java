package com.telrelor.kinghd;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Takes a card or menu entity off the scene once its modifier has run to the end.
 */
class CardMoveListener implements IEntityModifier.IEntityModifierListener {
	final SolitaireTable owner;
	final int cardIndex;

	CardMoveListener(SolitaireTable owner, int cardIndex) {
		this.owner = owner;
		this.cardIndex = cardIndex;
	}

	@Override
	public void onModifierStarted(IEntityModifier pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IEntityModifier pModifier, IEntity pItem) {
		//the card has reached its taker, or the stage item has left the menu
		owner.activity.engineLock.lock();
		pItem.detachSelf();
		owner.activity.engineLock.unlock();
	}
}
