/*
 * Shows the level selection screen. It resets the shared camera to a fixed menu view, reads the
 * save, and lays out six numbered buttons in a grid. Levels above the one reached are faded, shown
 * as "?" and never registered for touch; unlocked levels show their stored highscore and start a
 * new GameScene when touched.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.hud.TextButton;
import com.dorrimex.sopwith.utility.LevelSave;
import com.dorrimex.sopwith.utility.Levels;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class LevelMenuScene extends Scene {
	
	/**
	 * Button positions indexed by level minus one: levels 1 to 3 on the top row at y 320, levels 4
	 * to 6 on the bottom row at y 120.
	 */
	final float[] Y = { 320, 320, 320, 120, 120, 120 };
	final float[] X = { 200, 400, 600, 200, 400, 600 };

	public LevelMenuScene() {
		BaseActivity baseActivity = BaseActivity.getInstance();
		BoundCamera boundCamera = baseActivity.getBoundCamera();
		// Clears the HUD, chase entity and camera position a game scene may have left, so the menu
		// uses a fixed camera.
		boundCamera.setHUD(null);
		boundCamera.setChaseEntity(null);
		boundCamera.setCenter(400, 240);
		this.setBackground(new Background(Color.BLACK));
		
		Text levelText = new Text(
				550, 440,
				ResourceManager.getInstance().font, "LEVELS", 100, new TextOptions(
						HorizontalAlign.LEFT), ResourceManager.getInstance()
						.getVBOM());
		attachChild(levelText);

		LevelSave lvlsave = Levels.loadSave();
		
		// A note is added when the saved progress equals the game's maximum level.
		if (lvlsave.levelReached == Levels.MAX_LEVEL) {
			Text lockedText = new Text(
					400, 220,
					ResourceManager.getInstance().font, "last level is locked", 100, new TextOptions(
							HorizontalAlign.CENTER), ResourceManager.getInstance()
							.getVBOM());
			lockedText.setScale(0.5f);
			attachChild(lockedText);
		}
			
	
        // The loop bound of 6 matches the six entries in X and Y.
        for (int i=1; i<=6; i++) {
        	
        	// A final copy is taken so the anonymous button below can use the loop value.
        	final int lvl = i;
    
        	TextButton levelButton = new TextButton(X[i - 1], Y[i - 1], 150, String.valueOf(i), ResourceManager.getInstance().getVBOM()) {
        		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        			// The level starts on the first press, without waiting for the finger to lift.
        			if(pSceneTouchEvent.isActionDown()) {
  
        				BaseActivity baseActivity = BaseActivity.getInstance();
    					baseActivity.setCurrentScene(new GameScene(lvl));
        			}
        			
        			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        		};
        	};
        	attachChild(levelButton);
        	
        	// A locked button is still drawn but never registered as a touch area, so it gets no
        	// touch events. Its last attached child is faded further.
        	if (i > lvlsave.levelReached) {
        		levelButton.setAlpha(0.3f);
        		levelButton.setText("?");
        		levelButton.getLastChild().setAlpha(0.6f);
        	}
        	else {
        		// -999 means no saved highscore, so no description is shown.
        		if (lvlsave.highscores[i-1] != -999) {
        			levelButton.setDescription(String.valueOf(lvlsave.highscores[i-1]));
        		}
        		
        		registerTouchArea(levelButton);
        	}
        	
        	
        }
     
	}
 
}
