/*
 * Shows "YOU WON!" and the final score, advances the stored player level and plays the win tune,
 * all from the constructor. Once the superclass no longer reports the scene as blocked, any touch
 * returns to the start menu.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.sfxPool;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class YouWonScene extends DelayedMenuScene {
    public YouWonScene(int score) {
    	final Text youWonText = new Text(420, 320, ResourceManager.getInstance().font, "YOU WON!", 100,
                new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
    	this.attachChild(youWonText);
    	
    	final Text scoreText = new Text(420, 130, ResourceManager.getInstance().font, "score: " + score, 100,
                new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
    	this.attachChild(scoreText);
    	
    	//Set new playerLevel
    	BaseActivity.getInstance().nextLevel();

        // Play the "game won" tune
        sfxPool.getInstance().gameWon();
    }

    @Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Every touch while unblocked builds a new StartMenuScene; the event still reaches the
        // superclass afterwards.
        if (!this.isBlocked())
        {
            BaseActivity.getInstance().setCurrentScene(new StartMenuScene());
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
}
