// Stand-in for AndEngine's RectangularShape: an entity with a width and height.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangularShape extends Entity {

	private float mWidth;
	private float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// Scene point test: own position plus the parents' positions; scale ignored.
	public boolean contains(final float pX, final float pY) {
		float left = 0;
		float top = 0;
		// Rotation is ignored too, unlike AndEngine, which maps the point through each transform.
		for (Entity e = this; e != null; e = e.getParent()) {
			left += e.getX();
			top += e.getY();
		}
		return pX >= left && pX <= left + this.mWidth && pY >= top && pY <= top + this.mHeight;
	}
}
