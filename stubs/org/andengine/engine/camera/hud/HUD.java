package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/** Stand-in for AndEngine's HUD: a camera scene over the game, without a background. */
public class HUD extends CameraScene {

	public HUD() {
		setBackgroundEnabled(false);
	}
}
