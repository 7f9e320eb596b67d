// Stand-in for AndEngine's FontManager: a token passed to fonts (no GL here).
package org.andengine.opengl.font;

public class FontManager {
}
