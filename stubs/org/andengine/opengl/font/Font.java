// Stand-in for AndEngine's Font: remembers its size, which Text uses to measure strings.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final float mSize;

	public Font(final ITexture pTexture, final float pSize) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}

	// Nothing to upload without GL.
	public void load() {
	}
}
