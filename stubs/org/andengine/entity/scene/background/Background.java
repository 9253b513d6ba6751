package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/** Stand-in for AndEngine's Background: the colour a scene is cleared with. */
public class Background {

	private final Color color;

	public Background(final Color pColor) {
		color = pColor;
	}

	public Color getColor() {
		return color;
	}
}
