// Stand-in for AndEngine's Entity: a node of the scene tree that keeps position, look and children (draws nothing).
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	private static final Comparator<Entity> Z_INDEX_ORDER = new Comparator<Entity>() {
		@Override
		public int compare(final Entity pA, final Entity pB) {
			return pA.mZIndex < pB.mZIndex ? -1 : (pA.mZIndex == pB.mZIndex ? 0 : 1);
		}
	};

	private float mX;
	private float mY;
	private boolean mVisible = true;
	private float mAlpha = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private int mZIndex;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private boolean mDisposed;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	// Stable: children with equal z-index keep their order.
	public void sortChildren() {
		Collections.sort(this.mChildren, Z_INDEX_ORDER);
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	// Only Entity subclasses exist, so children are kept as Entity.
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		// Unlike AndEngine, which throws IllegalStateException when the child already has a
		// parent, this stub quietly moves it from its old parent.
		if (child.mParent != null) {
			child.detachSelf();
		}
		child.mParent = this;
		this.mChildren.add(child);
	}

	@Override
	public boolean detachSelf() {
		final Entity parent = this.mParent;
		if (parent == null) {
			return false;
		}
		parent.mChildren.remove(this);
		this.mParent = null;
		return true;
	}

	public void detachChildren() {
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).mParent = null;
		}
		this.mChildren.clear();
	}

	// No animation clock here: the modifier jumps to its end state at once.
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		pEntityModifier.applyTo(this);
	}

	/**
	 * Empty: registerEntityModifier applies each modifier at once and keeps none, so there is
	 * nothing to clear.
	 */
	public void clearEntityModifiers() {
	}

	public void clearUpdateHandlers() {
	}

	public void dispose() {
		this.mDisposed = true;
	}
}
