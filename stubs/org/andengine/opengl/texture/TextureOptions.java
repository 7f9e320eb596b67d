// Stand-in for AndEngine's TextureOptions: named filtering presets (unused without GL).
package org.andengine.opengl.texture;

public class TextureOptions {

	/**
	 * Here this preset carries no filter, wrap or alpha settings, unlike AndEngine's
	 * TextureOptions.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
