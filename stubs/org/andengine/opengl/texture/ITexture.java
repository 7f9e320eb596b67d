// Stand-in for AndEngine's ITexture: a texture of a given pixel size.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
