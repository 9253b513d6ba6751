package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine's MenuScene: a camera scene with no menu items of its own. */
public class MenuScene extends CameraScene implements IOnSceneTouchListener {

	public MenuScene(final Camera pCamera) {
		super(pCamera);
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		return false;
	}
}
