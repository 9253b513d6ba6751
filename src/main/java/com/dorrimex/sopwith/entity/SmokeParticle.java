/*
 * Shows one 5x5 white square of smoke at a given position and rotation, then hands itself back to
 * the scene's smoke particle pool once it has lived longer than TTL seconds.
 */
package com.dorrimex.sopwith.entity;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.scene.GameCore;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.adt.color.Color;

/**
 * This rectangle represents a single smoke particle.
 */
public class SmokeParticle extends Entity {

	/**
	 * The time to live of one smoke particle in the level.
	 */
	public static final float TTL = 0.8f;

	private Rectangle sprite;
	private GameCore gameScene;

	
	/**
	 * Seconds since the last recycle; it is reset to zero on recycle, so a reused particle starts
	 * a fresh lifetime.
	 */
	private float timeElapsed = 0;
	
	public SmokeParticle(GameCore gameScene) {
		this.gameScene = gameScene;
		sprite = new Rectangle(0, 0, 5, 5, BaseActivity.getInstance()
				.getVertexBufferObjectManager());
		
			sprite.setColor(Color.WHITE);
		
		setCullingEnabled(true);
		attachChild(sprite);
	}

	public void appear(float x, float y, float rotation) {
		setPosition(x, y);
		setRotation(rotation);
		
	}

	public void disappear() {
		gameScene.getSmokeParticlePool().recycleItem(this);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// The check runs before this frame's time is added, so recycling happens on the first
		// update after the total passes 0.8 s.
		if(timeElapsed  > TTL){
			disappear();
			timeElapsed = 0;
		}
		
		timeElapsed += pSecondsElapsed;
		
		
		
		super.onManagedUpdate(pSecondsElapsed);
	}

}
