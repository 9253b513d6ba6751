package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/** Stand-in for AndEngine's EngineOptions: full screen, orientation, resolution policy and camera. */
public class EngineOptions {

	private final ScreenOrientation screenOrientation;
	private final Camera camera;

	/**
	 * Drops the full-screen flag and resolution policy, which AndEngine's EngineOptions keeps.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		screenOrientation = pScreenOrientation;
		camera = pCamera;
	}

	public ScreenOrientation getScreenOrientation() { return screenOrientation; }
	public Camera getCamera() { return camera; }
}
