package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Camera: the part of the scene that the view shows, y up. Each update
 * updates its HUD and centres it on the chase entity.
 */
public class Camera {

	protected float mXMin, mXMax, mYMin, mYMax;
	private HUD hud;
	private Entity chaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mXMax = pX + pWidth;
		mYMin = pY;
		mYMax = pY + pHeight;
	}

	public float getXMin() { return mXMin; }
	public float getXMax() { return mXMax; }
	public float getYMin() { return mYMin; }
	public float getYMax() { return mYMax; }
	public float getWidth() { return mXMax - mXMin; }
	public float getHeight() { return mYMax - mYMin; }
	public float getCenterX() { return (mXMin + mXMax) / 2; }
	public float getCenterY() { return (mYMin + mYMax) / 2; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - getCenterX(), dY = pCenterY - getCenterY();
		mXMin += dX;
		mXMax += dX;
		mYMin += dY;
		mYMax += dY;
	}

	public HUD getHUD() { return hud; }

	public void setHUD(final HUD pHUD) {
		hud = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public void setChaseEntity(final Entity pChaseEntity) { chaseEntity = pChaseEntity; }

	public void onUpdate(final float pSecondsElapsed) {
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
		if (chaseEntity != null) {
			final float[] center = chaseEntity.convertLocalCoordinatesToSceneCoordinates(
					chaseEntity.getWidth() / 2, chaseEntity.getHeight() / 2);
			setCenter(center[0], center[1]);
		}
	}

	/** True when the entity's outline overlaps what the camera shows. */
	public boolean isEntityVisible(final Entity pEntity) {
		final float[] v = pEntity.getSceneVertices();
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < v.length; i += 2) {
			minX = Math.min(minX, v[i]);
			maxX = Math.max(maxX, v[i]);
			minY = Math.min(minY, v[i + 1]);
			maxY = Math.max(maxY, v[i + 1]);
		}
		return maxX >= mXMin && minX <= mXMax && maxY >= mYMin && minY <= mYMax;
	}

	/** Maps a point on a surface of the given size (y down) to scene coordinates. */
	public TouchEvent convertSurfaceToSceneTouchEvent(final float pSurfaceX, final float pSurfaceY, final int pAction,
			final int pSurfaceWidth, final int pSurfaceHeight) {
		return new TouchEvent(mXMin + pSurfaceX / pSurfaceWidth * getWidth(),
				mYMin + (1 - pSurfaceY / pSurfaceHeight) * getHeight(), pAction);
	}
}
