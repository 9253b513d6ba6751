/*
 * Animates a bird that flies at a fixed speed in a random direction and respawns at a random x at
 * height 460. On each frame while visible, it flaps by toggling between two tiles and damages the
 * player's plane on contact when that plane is airborne. It then tries up to five random headings
 * until a step clears the grounded player plane, the terrain, the scene bounds and objects, and
 * respawns if none does.
 */
package com.dorrimex.sopwith.entity;

import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.entity.map.Map;
import com.dorrimex.sopwith.scene.GameScene;

import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;

public class Bird extends Entity {

	private static final float INTERVAL = 0.5f;
	private static final float SPEED = 50.0f;

	private float direction = 0.0f;

	private float countDown = 0.0f;

	private GameScene gameScene;

	private ResourceManager resourceManager;

	private TiledSprite sprite;

	private Rectangle hitBox;

	private Random rnd;

	private float cos = 0.0f;
	private float sin = 0.0f;

	public Bird(GameScene gameScene) {
		super();

		this.gameScene = gameScene;
		this.resourceManager = ResourceManager.getInstance();

		this.setCullingEnabled(true);

		this.sprite = new TiledSprite(0.0f, 0.0f,
				resourceManager.birdTiledTextureRegion,
				resourceManager.getVBOM());

		this.hitBox = new Rectangle(0, 0, this.sprite.getWidth(), this.sprite.getHeight(),
				resourceManager.getVBOM());

		rnd = new Random();

		this.attachChild(sprite);
		this.appearAnywhere();
	}

	public void appearAnywhere() {
		this.setX(rnd.nextInt((int) Map.TERRAIN_WIDTH));
		this.setY(460);
		changeDirection();
	}

	private boolean detectCollision(float x, float y) {
		// hitBox is never attached; it is placed at the tentative position in parent coordinates
		// purely for the collision queries.
		hitBox.setPosition(getX() + x, getY() + y);
		if (this.gameScene.getPlane().isOnGround() && this.gameScene.collidesWithMainPlane(hitBox)!=null) {
			return true;
		}
		if (this.gameScene.collidesWithTerrainFast(hitBox)) {
			return true;
		}
		if (this.gameScene.isOut(hitBox)) {
			return true;
		}
		if (this.gameScene.collidesWithObjects(hitBox, 0.0f)) {
			return true;
		}
		return false;
	}

	private void changeDirection() {
		direction = rnd.nextInt(360);
		float rad = (float) Math.toRadians(-direction);
		cos = (float) Math.cos(rad);
		sin = (float) Math.sin(rad);
	}

	private void changeSprite() {
		if (sprite.getCurrentTileIndex() == 0) {
			sprite.setCurrentTileIndex(1);
		} else {
			sprite.setCurrentTileIndex(0);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Off-screen birds neither move nor flap, and returning early also skips updating their
		// children.
		if (!this.gameScene.getBoundCamera().isEntityVisible(sprite)) {
			return;
		}

		if (countDown > INTERVAL) {
			changeSprite();
			countDown = 0.0f;
		}

		if (!this.gameScene.getPlane().isOnGround()) {
			Plane plane = this.gameScene.collidesWithMainPlane(sprite);
			if (plane != null) {
				plane.damage(1.0f);
				this.appearAnywhere();
			}
		}

		float x = 0.0f;
		float y = 0.0f;

		// Reaching i == 5 means five headings in a row were blocked, so the bird respawns instead
		// of moving.
		for (int i = 0; i < 6; i++) {
			if (i == 5) {
				this.appearAnywhere();
				return;
			}
			x = cos * SPEED * pSecondsElapsed;
			y = sin * SPEED * pSecondsElapsed;
			if (detectCollision(x, y)) {
				changeDirection();
			} else {
				break;
			}
		}

		this.setPosition(this.getX() + x, this.getY() + y);

		countDown += pSecondsElapsed;

		super.onManagedUpdate(pSecondsElapsed);
	}
}
