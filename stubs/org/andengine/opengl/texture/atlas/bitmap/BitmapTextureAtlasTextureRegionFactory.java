// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes regions sized like the asset images.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	// Reads only the image's pixel size; a missing asset fails as on a phone.
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(path);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not load bitmap asset: " + path, e);
		}
		// This stub never adds the image to the atlas, unlike AndEngine. A stream that does not
		// decode leaves the bounds at -1, which the clamp turns into a 0 by 0 region.
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, Math.max(0, options.outWidth), Math.max(0, options.outHeight));
	}
}
