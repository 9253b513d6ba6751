/*
 * Builds a dimmed overlay menu: the scene's own background is turned off and a half-transparent
 * black rectangle covers the screen, so whatever is drawn behind it stays visible but darker.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AlfaBackgroundScene extends DelayedMenuScene{

	public AlfaBackgroundScene() {
		super();
		// Without this the scene would paint its own opaque background and hide the content behind
		// the overlay.
		this.setBackgroundEnabled(false);
		VertexBufferObjectManager vertexBufferObjectManager = BaseActivity.getInstance().getVertexBufferObjectManager();

		// semi-transparent black overlay covering the whole 800x480 screen
		Rectangle bg = new Rectangle(400, 240, 800, 480, vertexBufferObjectManager);
		bg.setColor(0, 0, 0, 0.5f);
		attachChild(bg);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {

		// Touches are passed on unchanged, so the delayed-input behaviour of the base class still
		// applies.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
}
