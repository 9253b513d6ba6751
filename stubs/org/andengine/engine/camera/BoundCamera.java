package org.andengine.engine.camera;

/** Stand-in for AndEngine's BoundCamera: a camera that, when its bounds are enabled, stays inside them. */
public class BoundCamera extends Camera {

	private boolean boundsEnabled;
	private float boundsXMin, boundsXMax, boundsYMin, boundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		boundsXMin = pXMin;
		boundsYMin = pYMin;
		boundsXMax = pXMax;
		boundsYMax = pYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		boundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		if (boundsEnabled) {
			super.setCenter(clamp(getCenterX(), boundsXMin, boundsXMax, getWidth()),
					clamp(getCenterY(), boundsYMin, boundsYMax, getHeight()));
		}
	}

	/** Keeps the camera's span inside the bounds; a span wider than the bounds is centred on them. */
	private static float clamp(final float pCenter, final float pMin, final float pMax, final float pSpan) {
		if (pMax - pMin < pSpan) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSpan / 2, Math.min(pMax - pSpan / 2, pCenter));
	}
}
