// Stand-in for AndEngine's TextureRegionFactory: cuts regions out of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {

	private TextureRegionFactory() {
	}

	public static TextureRegion extractFromTexture(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
		return new TextureRegion(pTexture, pX, pY, pWidth, pHeight);
	}
}
