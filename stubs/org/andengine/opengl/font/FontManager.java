package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager: nothing is uploaded, so loading a font does nothing. */
public class FontManager {

	public void loadFont(final Font pFont) {
	}
}
