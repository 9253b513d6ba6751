package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

/** Stand-in for AndEngine's TextOptions: how the lines of a text are aligned when drawn; nothing is drawn. */
public class TextOptions {

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
