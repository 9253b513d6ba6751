/*
 * Pooled bullet that flies straight at constant speed until its time to live runs out or it hits
 * something, then returns itself to the scene's bullet pool. The owner flag decides targets:
 * player bullets hit AI planes, all others hit the main plane.
 */
package com.dorrimex.sopwith.entity;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.entity.map.MapEntity;
import com.dorrimex.sopwith.scene.GameCore;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.adt.color.Color;

public class Bullet extends Entity {
	public float bulletSpeed = 400f;
	/**
	 * Seconds of life; at the default speed of 400 and TTL of 1.3 a bullet covers about 520 units.
	 */
	public float TTL = 1.3f;
	private float timeElapsed = 0f;
	private GameCore gameScene;
	private Rectangle sprite;
	private boolean playersBullet = false;
	public float x, y; // Velocity
	
	public Bullet(GameCore gameScene) {
		this.gameScene = gameScene; 
		sprite = new Rectangle(0, 0, 5, 5, BaseActivity.getInstance().getVertexBufferObjectManager());
		sprite.setColor(Color.WHITE);
		attachChild(sprite);
	}
	
	/**
	 * Default speed and TTL are restored because a pooled bullet may last have been used with
	 * custom values. Velocity comes from the negated angle: 0 degrees gives (400, 0), 90 gives (0,
	 * -400).
	 */
	public void appear(float x, float y, float angle, boolean playersBullet) {
		this.setPosition(x, y);
		this.setRotation(angle);
		bulletSpeed = 400f;
		TTL = 1.3f;
		timeElapsed = 0f;
		this.playersBullet = playersBullet;
		
		float radians = (float) Math.toRadians(-this.getRotation());
		this.x = (float) Math.cos(radians) * bulletSpeed;
		this.y = (float) Math.sin(radians) * bulletSpeed;		
	}	

	/**
	 * Custom speed and lifetime variant; these bullets are never counted as the player's.
	 */
	public void appear(float x, float y, float angle, float bulletSpeed, float TTL) {
		this.setPosition(x, y);
		this.setRotation(angle);
		this.bulletSpeed = bulletSpeed;
		this.TTL = TTL;
		timeElapsed = 0f;		
		this.playersBullet = false;
		float radians = (float) Math.toRadians(-this.getRotation());
		this.x = (float) Math.cos(radians) * bulletSpeed;
		this.y = (float) Math.sin(radians) * bulletSpeed;		
	}
		
	public void disappear() {
		timeElapsed = 0f;
		gameScene.getBulletPool().recycleItem(this);
	}	
	
	@Override
	protected void onManagedUpdate(float time) {
		// Expiry uses only time summed on earlier updates, since this frame's time is added at the
		// end.
		if(timeElapsed > TTL) {
			disappear();
		} else {
			setPosition(getX() + x * time, getY() + y * time);
			MapEntity mapE = gameScene.collidesWithObject(sprite);
			// Terrain wins over a map object found in the same frame; an object hit receives 1
			// damage and the owner flag.
			if(gameScene.collidesWithTerrainFast(this)) {
				disappear();
			} else if(mapE != null) {
				mapE.hit(1,playersBullet);
				disappear();
			} else {
				if (!playersBullet) {
					Plane p = gameScene.collidesWithMainPlane(sprite);				
					if(p != null) {
						p.damage(1);
						disappear();
					}
				} else {
					AIPlane ap = gameScene.collidesWithAIPlanes(sprite);
					if(ap != null) {
						ap.damage(1);
						disappear();
					}
				}
			}			
		}
		timeElapsed += time;
		super.onManagedUpdate(time);
	}
}
