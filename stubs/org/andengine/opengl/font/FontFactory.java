// Stand-in for AndEngine's FontFactory: checks the font asset exists and makes a Font of the given size.
package org.andengine.opengl.font;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {

	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	// The file is only opened: a missing asset fails as on a phone.
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try {
			final InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not load font asset: " + sAssetBasePath + pAssetPath, e);
		}
		return new Font(pTexture, pSize);
	}
}
