package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's CameraScene: its content stays fixed on the camera, so touches reach it
 * in camera coordinates (0,0 at the bottom-left of the view).
 */
public class CameraScene extends Scene {

	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mCamera == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		final float offsetX = mCamera.getXMin(), offsetY = mCamera.getYMin();
		pSceneTouchEvent.offset(-offsetX, -offsetY);
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		pSceneTouchEvent.offset(offsetX, offsetY);
		return handled;
	}
}
