package org.andengine.util.adt.color;

/**
 * Stand-in for AndEngine's Color: red, green, blue and alpha from 0 to 1. Nothing is drawn, so only
 * the alpha is kept.
 */
public class Color {

	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);

	private final float alpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		alpha = pAlpha;
	}

	public float getAlpha() { return alpha; }
}
