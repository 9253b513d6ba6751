/*
 * Pooled falling bomb: appear launches it with the dropping plane's velocity under constant
 * gravity, each update turns it to face its travel and tests for hits, and disappear returns it to
 * the scene's bomb pool. The drop sound id saved in appear is passed to the explosion sound in
 * disappear, so the two calls pair up.
 */
package com.dorrimex.sopwith.entity;

import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.scene.GameCore;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.utility.ExplosionPattern;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class Bomb extends Entity {
	/**
	 * Vertical acceleration applied while the bomb is active; a negative value pulls toward lower
	 * Y.
	 */
	public static final float G = -100f;
	private GameCore gameScene;
	private ResourceManager resourceManager;
	private Sprite sprite;
	private PhysicsHandler physicsHandler;
	private float prevPosX, prevPosY;
	private ExplosionPattern explosionPattern;
	private int bombSoundId;

	public Bomb (GameCore gameScene) {
		this.gameScene = gameScene;
		resourceManager = ResourceManager.getInstance();
		sprite = new Sprite(0, 0, resourceManager.bombTextureRegion, resourceManager.getVBOM());
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
		attachChild(sprite);
		// Built once per pooled bomb and reused for every terrain impact it makes.
		explosionPattern = new ExplosionPattern(15);
		explosionPattern.makeFuzzy(10);
	}
	public void appear(float x, float y, float velocityX, float velocityY, float angle) {
		physicsHandler.setEnabled(true);
		physicsHandler.setAccelerationY(G);
		physicsHandler.setVelocity(velocityX, velocityY);
		setPosition(x, y);
		setRotation(angle);
		// The first frame's heading comes from the launch velocity, not from where the bomb was last.
		prevPosX = x - velocityX;
		prevPosY = y - velocityY;
		bombSoundId = sfxPool.getInstance().playBombDrop();
	}

	public void disappear() {
		physicsHandler.setEnabled(false);
		gameScene.getBombPool().recycleItem(this);
		sfxPool.getInstance().playBombExplosion(bombSoundId);
	}

	@Override
	protected void onManagedUpdate(float time) {
		// Heading comes from the last frame's movement: moving toward +X gives atan2(1, 0) - PI/2
		// = 0 degrees, falling straight down gives atan2(0, -1) - PI/2 = 90 degrees.
		float angle = (float) Math.toDegrees(Math.atan2(getX() - prevPosX, getY() - prevPosY) - Math.PI/2d);
		prevPosX = getX();
		prevPosY = getY();
		setRotation(angle);

		// Checked in order: the main plane takes 5 damage, objects only end the bomb, and only a
		// terrain hit carves the map at the bomb's X.
		Plane p = gameScene.collidesWithMainPlane(sprite);
		if (p != null) {
			p.damage(5f);
			disappear();
		} else if (gameScene.collidesWithObjects(sprite, 5f)) {
			disappear();
		} else if (gameScene.collidesWithTerrainFast(this)) {
			gameScene.getMap().explode((int) getX(), explosionPattern);
			disappear();
		}
		super.onManagedUpdate(time);
	}
}
