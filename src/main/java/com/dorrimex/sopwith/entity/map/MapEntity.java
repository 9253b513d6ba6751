package com.dorrimex.sopwith.entity.map;

import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.entity.Damageable;
import com.dorrimex.sopwith.scene.GameCore;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * A terrain object that takes damage, turns into its wreck sprite once damage reaches
 * getStrength(), and reports score.
 */
public abstract class MapEntity extends Entity implements Damageable{
	
	/**
	 * Indicates if this is an enemy entity or friendly.
	 */
	private boolean enemy = true;
	
	/**
	 * The current amount of damage this object has taken.
	 */
	private float damage = 0;
	
	/**
	 * If this is set to true this entity has been destroyed.
	 * Once this value is set to true it is set to not receive
	 * any more damage.
	 */
	private boolean destroyed = false;
	
	private Sprite destroyedSprite;
	
	private Sprite sprite;

	protected ResourceManager resourceManager;
	

	protected GameCore gameScene;
	
	/**
	 * if the entity is explodable on impact, it can create an explosion image to the base image
	 */
	private boolean explodable = true;
	
	
	public MapEntity(final GameCore gameScene, boolean enemy) {
		this.gameScene = gameScene;
		this.resourceManager = ResourceManager.getInstance();
		this.enemy = enemy;
		explodable = true;
	}
	public MapEntity(final GameCore gameScene, boolean enemy, boolean explodable) {
		this.gameScene = gameScene;
		this.resourceManager = ResourceManager.getInstance();
		this.enemy = enemy;
		this.explodable = explodable;
	}
	
	@Override
	public void destroy() {
		
		
		// Order matters: the explosion uses the current position, and after the flag is set
		// getSprite() returns the wreck.
		if(explodable)
			gameScene.createExplosion(getX(), getY());
		
        sprite.detachSelf();
        destroyed = true;
        attachChild(destroyedSprite);
		
		// Score is reported only along this path. Hits in hit() that are not the player's never
		// score.
		gameScene.addScorePoints(getScorePoints(), this);
		
	}

	@Override
	public void damage(float value) {
		// Damage is ignored after destruction, so destroy() runs at most once.
		if (!destroyed) {
			damage += value;
			// destroyed once the damage reaches the strength
			if (getStrength() - damage <= 0) 
				destroy();
		}
	}
	/**
	 * 
	 * @param value harm amount
	 * @param playersBullet true if the hit comes from the player; only then score points are counted
	 */
	public void hit(float value, boolean playersBullet) {
		
		// Every player bullet hit goes through damage() and so can score, whether the entity is an
		// enemy or friendly.
		if(playersBullet && isEnemy()){
			damage(value);
		}else if (playersBullet && !isEnemy()){  
			damage(value);
		}else if(!destroyed){
			damage += value;
			// destroyed once the damage reaches the strength
			if (getStrength() - damage <= 0) {
				if(explodable)
					gameScene.createExplosion(getX(), getY());
				
		        sprite.detachSelf();
		        destroyed = true;
		        attachChild(destroyedSprite);
			}
		}
	}
	

	
	/**
	 * Must be called before getSprite() or destroy(). The wreck is chosen by the enemy flag at
	 * call time.
	 */
	public void setSprite(Sprite normalSprite){
		sprite = normalSprite;
		
		if(enemy)
			destroyedSprite = new Sprite(0, 0, resourceManager.wreckEnemyTextureRegion, resourceManager.getVBOM());
		else
			destroyedSprite = new Sprite(0, 0, resourceManager.wreckFriendTextureRegion, resourceManager.getVBOM());
		
		// Lines up the bottom edges: with normal height 30 and wreck height 20, y = 10 - 15 = -5.
		destroyedSprite.setY(destroyedSprite.getHeight() / 2 - normalSprite.getHeight()/2);
		
		
		attachChild(normalSprite);
	}
	
	public void setSprite(Sprite normalSprite, Sprite destroyedSprite){
		sprite = normalSprite;
		this.destroyedSprite = destroyedSprite;
		
		destroyedSprite.setY(destroyedSprite.getHeight() / 2 - normalSprite.getHeight()/2);
		attachChild(normalSprite);
	}
	
	public Sprite getSprite(){
		return destroyed ? destroyedSprite : sprite;
	}
	
	public void setEnemy(boolean enemy) {
		this.enemy = enemy;
	}
	
	public boolean isEnemy() {
		return enemy;
	}
	
	@Override
	public boolean isDestroyed(){
		return destroyed;
	}

}
