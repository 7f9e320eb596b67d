// Stand-in for AndEngine's TextureManager: a token passed to textures (no GL here).
package org.andengine.opengl.texture;

public class TextureManager {
}
