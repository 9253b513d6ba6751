/*
 * Shows a dimmed "PAUSED" overlay above a running game. Touches go through the delayed-input base
 * class; in debuggable builds an unblocked touch jumps straight to the victory screen for the
 * paused game.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class PauseMenuScreen extends AlfaBackgroundScene {
	
	/**
	 * Kept only so the debug shortcut can build a finish screen for this game.
	 */
	private GameCore gameScene;
	
	public PauseMenuScreen(GameCore gameScene) 
	{
		super();
		this.gameScene = gameScene;
		
		Text pausedText = new Text(400, 200, 
				ResourceManager.getInstance().font, "PAUSED", 100, new TextOptions(HorizontalAlign.CENTER),
				ResourceManager.getInstance().getVBOM());
		attachChild(pausedText);
	}
	
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Touches in the first 200 ms after the overlay appears are ignored.
		if (!(this.isBlocked())) {
			// debug builds: tapping the pause screen jumps straight to the victory screen
			if (BaseActivity.getInstance().isDebuggable) {
				BaseActivity.getInstance().setCurrentScene(new GameFinishScreen(gameScene, true));
			
			}
		}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
}
