package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/** Stand-in for AndEngine's Background: the colour a scene is cleared with when drawn; nothing is drawn. */
public class Background {

	public Background(final Color pColor) {
	}
}
