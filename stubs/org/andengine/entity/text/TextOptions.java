package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

/** Stand-in for AndEngine's TextOptions: how the lines of a text are aligned. */
public class TextOptions {

	private final HorizontalAlign horizontalAlign;

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		horizontalAlign = pHorizontalAlign;
	}

	public HorizontalAlign getHorizontalAlign() {
		return horizontalAlign;
	}
}
