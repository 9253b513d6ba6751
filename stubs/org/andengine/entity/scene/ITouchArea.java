package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine's ITouchArea: something a scene offers touches to. */
public interface ITouchArea {
	public boolean contains(final float pX, final float pY);

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY);

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY);
}
