/*
 * Holds the state and helpers that a playable level shares: the player plane, camera, controls,
 * object pools, map, score, lives and level. Subclasses fill these fields before use, and entities
 * call back here for collision tests against map objects, terrain and planes, for explosions and
 * for scoring. Every score change ends in checkWin, and restartGame either respawns the player or,
 * once lives run out, shows the defeat screen over the game.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.entity.AIPlane;
import com.dorrimex.sopwith.entity.Particle;
import com.dorrimex.sopwith.entity.Plane;
import com.dorrimex.sopwith.entity.map.Cow;
import com.dorrimex.sopwith.entity.map.Map;
import com.dorrimex.sopwith.entity.map.MapEntity;
import com.dorrimex.sopwith.hud.Controls;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.util.pool.BombPool;
import com.dorrimex.sopwith.util.pool.BulletPool;
import com.dorrimex.sopwith.util.pool.ParticlePool;
import com.dorrimex.sopwith.util.pool.SmokeParticlePool;
import com.dorrimex.sopwith.utility.Vector;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

public abstract class GameCore extends Scene implements GameCoreInterface
{
	/**
	 * Upper limit in seconds for one update step, so a stalled frame cannot move entities too far
	 * at once.
	 */
	public static final float MAXIMUM_FRAME_TIME = 0.1f;
	
	public Plane plane;
	public BaseActivity baseActivity;

	public BoundCamera boundCamera;
	public Controls controls;
	public BulletPool bulletPool;
	public BombPool bombPool;
	public ParticlePool particlePool;
	public SmokeParticlePool smokeParticlePool;
	public Map map;

	public int score = 0;
	public int lives = 4;
	public int level = 1;
	
	@Override
	public void restartGame() {
		
		// Starting from 4 lives, the first four calls respawn and decrement the count; the fifth
		// call finds 0 and ends the game.
		if (lives <= 0) {
			sfxPool.getInstance().stopAllSounds();
			showChildScene(new GameFinishScreen(this, false));
			// Removing the HUD leaves only the finish screen to take input.
			boundCamera.setHUD(null);
		}
		else {
			plane.initialize();
			controls.initialize();
			// Bullets and bombs still in flight are returned to their pools, so none carry over
			// into the new life.
			bulletPool.recycleAll();
			bombPool.recycleAll();
			lives--;
		}
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// For example, a 0.5 s hitch is stepped as 0.1 s, while a normal 0.016 s frame passes
		// unchanged.
		final float clampedSecondsElapsed = (pSecondsElapsed > MAXIMUM_FRAME_TIME) ? MAXIMUM_FRAME_TIME : pSecondsElapsed;
		
		super.onManagedUpdate(clampedSecondsElapsed);
	}
	
	public Plane getPlane() {
		return this.plane;
	}

	public void prepareForTakeOff() {
		plane.initialize();
		controls.initialize();
		sfxPool.getInstance().stopEngine();
	}

	public void createExplosion(float x, float y) {
		double part;
		float xV;
		float yV;

		for (int i=0; i<8; i++)
		{
			Particle p = particlePool.obtainItem();

			// part runs from 0 to π in steps of π/7, so the eight particles fan across a half
			// circle. At i = 0 the velocity is (100, 0); at i = 7 it is about (-100, 0) with a
			// 180-degree rotation.
			part = (Math.PI * i) / 7.0d;


			xV = (float) Math.cos(part) * 100;
			yV = (float) Math.sin(part) * 100;

			p.appear(x, y, xV, yV, (float) Math.toDegrees(part));
		}
	}

	public boolean collidesWithObjectsSimple(Entity entity, float damage) {
		for (MapEntity mapEntity : map.getMapEntities())
		{
			// Only the entity's position point is tested, and only the first map entity that
			// contains it takes the damage.
			if (mapEntity.getSprite().contains(entity.getX(), entity.getY())) {
				mapEntity.damage(damage);
				return true;
			}
		}
		return false;
	}

	public boolean collidesWithObjectInRadius(Vector posA, float rad) {
		for (MapEntity mapEntity : map.getMapEntities())
		{

			Vector posB = new Vector(mapEntity.getX(),mapEntity.getY()); 
			float dist = posA.distance(posB);

			// The comparison is strict, so an object exactly rad away does not count as a hit.
			if (dist < rad) {
				return true;
			}
		}
		return false;
	}


	public boolean collidesWithTerrainPrecise(Rectangle hitBox) {
		return map.isCollidingRectangle(hitBox);
	}

	public boolean isOut(Entity entity) {
		// Limits are hard-coded: y from 0 to 480, x from -2500 to 2500.
		return ((entity.getY() > 480) || (entity.getY() < 0) || (entity.getX() > 2500) || (entity.getX() < -2500));
	}

	@Deprecated
	public boolean collidesWithObjects(Entity entity, float damage) {
		for (MapEntity mapEntity : map.getMapEntities())
		{
			if (entity.collidesWith(mapEntity.getSprite())) {
				mapEntity.damage(damage);
				return true;
			}
		}

		return false;
	}

	public MapEntity collidesWithObject(Entity entity) {
		for (MapEntity mapEntity : map.getMapEntities())
		{
			if (entity.collidesWith(mapEntity.getSprite())) {
				return mapEntity;
			}
		}

		// null means the entity touches no map object.
		return null;
	}

	public boolean collidesWithTerrainFast(Entity entity)
	{
		float x = entity.getX();
		float y = entity.getY();
		// The casts truncate the coordinates toward zero before the map looks up the point.
		return map.isCollidingPoint((int)x, (int)y);
	}

	public Plane collidesWithMainPlane(Entity entity) {
		if (plane.getSprite().collidesWith(entity))
			return plane;
		else return null;
	}

	public AIPlane collidesWithAIPlanes(Entity entity) {
		for (AIPlane aiPlane : map.getPlaneList()) {
			if (entity.collidesWith(aiPlane.getHitBox()))
				return aiPlane;
		}
		return null;
	}

	public void showChildScene(Scene scene)
	{
		// The child scene is drawn over the game, and the activity is told about it.
		this.setChildScene(scene, false, true, true);
		baseActivity.sceneChanged(scene);
	}

	public BulletPool getBulletPool() {
		return bulletPool;
	}

	public Map getMap() {
		return this.map;
	}

	public Controls getControls() {
		return this.controls;
	}

	public BoundCamera getBoundCamera() {
		return this.boundCamera;
	}
	
	public BombPool getBombPool() {
		return this.bombPool;
	}

	public ParticlePool getParticlePool() {
		return this.particlePool;
	}

	public SmokeParticlePool getSmokeParticlePool() {
		return this.smokeParticlePool;
	}
	
	public int getScore() {
		return this.score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}

	
	public void addAbsoluteScorePoints(int scorePoints) {
		
		score += scorePoints;
		checkWin();

	}
	
	public void addScorePoints(int scorePoints, MapEntity mapEntity) {
		
		// The sign of the input is dropped, so each branch below decides alone whether points are
		// added or taken away.
		scorePoints = Math.abs(scorePoints);

		// Cows always cost points, whichever side the player flies for.
		if (mapEntity instanceof Cow) {
				score -= scorePoints;
				checkWin();
		}
		else if ((plane.isPlayingAsPurple())){
			if (!mapEntity.isEnemy())
				score += scorePoints;
			else score -= scorePoints;
			checkWin();
		}
		else if (!plane.isPlayingAsPurple()){
			if (mapEntity.isEnemy())
				score += scorePoints;
			else score -= scorePoints;
			checkWin();
		}
		else checkWin();
		
	}
	
	public int getLives() {
		return lives;
	}
	
	public int getLevel() {
		return level;
	}

}
