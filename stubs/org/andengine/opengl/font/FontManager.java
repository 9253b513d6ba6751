package org.andengine.opengl.font;

import java.util.ArrayList;

/** Stand-in for AndEngine's FontManager: keeps the fonts that were loaded. */
public class FontManager {

	private final ArrayList<Font> fonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		fonts.add(pFont);
	}
}
