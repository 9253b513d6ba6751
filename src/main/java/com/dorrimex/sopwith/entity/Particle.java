/*
 * Pooled debris square thrown with an initial velocity under gravity; on touching terrain it
 * freezes in place, and once it leaves the play area it returns to the scene's particle pool.
 */
package com.dorrimex.sopwith.entity;

import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.scene.GameCore;

import java.util.Random;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;

public class Particle extends Entity {
	public static final float G = -100f;
	private GameCore gameScene;
	private ResourceManager resourceManager;
	private Rectangle rectangle;
	private PhysicsHandler physicsHandler;

	public Particle (GameCore gameScene) {
		this.gameScene = gameScene; 
		resourceManager = ResourceManager.getInstance();
		rectangle = new Rectangle(0, 0, 10, 10,
				resourceManager.getVBOM());
		// Each particle gets one of two colours at random, kept for its whole life and every reuse
		// from the pool.
		if (new Random().nextInt(2) == 0) {
			rectangle.setColor(0.328f, 0.992f, 0.984f);
		} else {
			rectangle.setColor(0.984f, 0.336f, 0.984f);
		}
		this.setCullingEnabled(true);
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
		attachChild(rectangle);
	}
	
	public void appear(float x, float y, float velocityX, float velocityY, float angle) {
		physicsHandler.setEnabled(true);
		physicsHandler.setAccelerationY(G);
		physicsHandler.setVelocity(velocityX, velocityY);
		setPosition(x, y);
		setRotation(angle);
	}
	
	public void disappear() {
		physicsHandler.setEnabled(false);
		gameScene.getParticlePool().recycleItem(this);
	}	
	
	@Override
	protected void onManagedUpdate(float time) {
		
		// Once stuck, physics stops and the entity skips further updates, so it rests where it
		// landed; the out-of-bounds check below still runs this frame.
		if(gameScene.collidesWithTerrainPrecise(rectangle)) {
			physicsHandler.setEnabled(false);
			setIgnoreUpdate(true);
		}
		
		if(gameScene.isOut(rectangle)) {
			disappear();
		}

		super.onManagedUpdate(time);
	}
	
}
