/*
 * A ground tank that, when enemy, turns a gun barrel toward the player's plane and shoots pooled
 * bullets at it. On each update where the tank is on camera and the plane is intact, the angle to
 * the plane is recomputed. After each FIRE_INTERVAL, a hidden line to the plane is tested against
 * scene objects before fire() launches a bullet. Friendly tanks ignore updates, so they never aim
 * or shoot.
 */
package com.dorrimex.sopwith.entity.map;

import com.dorrimex.sopwith.entity.Bullet;
import com.dorrimex.sopwith.entity.Plane;
import com.dorrimex.sopwith.scene.GameCore;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.utility.Levels;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class Tank extends MapEntity {

	/**
	 * The minimum time, in seconds, between two shots.
	 */
	private final static float FIRE_INTERVAL = 1;
	/**
	 * Seconds since the last firing attempt; it only grows while the tank is visible and the plane
	 * is intact.
	 */
	private float fireCountDown = 0;
	
	private Rectangle gun;
	/**
	 * Distance from the tank's anchor, along the aim direction, where bullets appear.
	 */
	private float FIRE_OFFSET = 40;
	
	
	public Tank( final GameCore gameScene, boolean enemy) {
		super(gameScene, enemy);
		if(enemy){
			setSprite(
					new Sprite(0, 0, resourceManager.tankEnemyTextureRegion, resourceManager.getVBOM())
					);
			
			gun = new Rectangle(12, 9, 24, 3, resourceManager.getVBOM());
			gun.setColor(0.984f, 0.336f, 0.984f);
			// Pivot at the barrel's left end, so rotation swings the barrel around its mount
			// rather than its middle.
			gun.setRotationCenterX(0f);
			attachChild(gun);
			setIgnoreUpdate(false);
		}
		else{
			setSprite(
					new Sprite(0, 0, resourceManager.tankFriendTextureRegion, resourceManager.getVBOM())
					);
			setIgnoreUpdate(true);
		}
	}
	
	@Override
	public void destroy() {
		
		if(gun != null){
			gun.detachSelf();
			setIgnoreUpdate(true);	
		}
		super.destroy();
	}
	
	private void fire(float degrees) {
		Bullet bullet = gameScene.getBulletPool().obtainItem();
		// Rotation is clockwise-positive, so it is negated before sine and cosine: at -90 degrees
		// rad is pi/2, cos is 0 and sin is 1, and the bullet starts 40 units along +y.
		float rad = (float) Math.toRadians(-degrees);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float[] localPosition = convertParentCoordinatesToLocalCoordinates(getX(), getY());
		float[] scenePosition = convertLocalCoordinatesToSceneCoordinates(localPosition[0], localPosition[1]);
		bullet.appear(
				scenePosition[0] + (cos * FIRE_OFFSET),
				scenePosition[1] + (sin * FIRE_OFFSET),
				degrees,
				Levels.getTankBulletSpeed(gameScene.getLevel()),
				Levels.getTankShotTTL(gameScene.getLevel())
				);
		sfxPool.getInstance().playTankShot();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		if(gameScene.getBoundCamera().isEntityVisible(getSprite()) && !gameScene.getPlane().isDestroyed()){
			// Calculating the rotation angle for the tank
			Plane plane = gameScene.getPlane();
			float[] coords = convertSceneCoordinatesToLocalCoordinates(plane.getX(), plane.getY());
			float[] parentCoords = convertLocalCoordinatesToParentCoordinates(coords);
			float deltaX = parentCoords[0] - getX();
			float deltaY = parentCoords[1] - getY();
			// atan2 with swapped arguments, minus 90 degrees, gives the gun rotation: deltaX 0
			// with positive deltaY gives -90, and positive deltaX with deltaY 0 gives 0.
			float rotation = (float) Math.toDegrees(Math.atan2(deltaX, deltaY) - Math.PI / 2);
			double distance = Math.sqrt(coords[0] * coords[0] + coords[1] * coords[1]);
			gun.setRotation(rotation);
			
			if(fireCountDown > FIRE_INTERVAL && distance > 100){
				// invisible line to the plane, used to check that the line of fire is free
				Line lineOfFire = new Line(0, 15, coords[0], coords[1], resourceManager.getVBOM());
				lineOfFire.setColor(Color.WHITE);
				lineOfFire.setVisible(false);
				attachChild(lineOfFire);
				if (!gameScene.collidesWithObjects(lineOfFire, 0)) {
					fire(rotation);
				}
				lineOfFire.detachSelf();
				// Reset even when the line was blocked, so a blocked tank waits another interval
				// before retrying.
				fireCountDown = 0;
			}
			fireCountDown += pSecondsElapsed;
		}
	}
	
	@Override
	public float getStrength() {
		return 3;
	}
	
	@Override
	public int getScorePoints() {
		return this.isEnemy() ? 100 : -100;
	}
}
