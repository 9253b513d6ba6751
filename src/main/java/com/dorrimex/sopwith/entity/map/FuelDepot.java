/*
 * A fuel depot whose enemy flag picks the enemy or friendly texture; one damage destroys it with
 * an explosion, scoring 200 for an enemy depot and -200 for a friendly one.
 */
package com.dorrimex.sopwith.entity.map;

import com.dorrimex.sopwith.scene.GameCore;

import org.andengine.entity.sprite.Sprite;

public class FuelDepot extends MapEntity{

	public FuelDepot( final GameCore gameScene, boolean enemy) {
		super(gameScene, enemy);
		if(enemy)
			setSprite(
					new Sprite(0, 0, resourceManager.fuelDepotEnemyTextureRegion, resourceManager.getVBOM())
					);
		else
			setSprite(
					new Sprite(0, 0, resourceManager.fuelDepotFriendTextureRegion, resourceManager.getVBOM())
					);
	}
	
	@Override
	public float getStrength() {
		return 1;
	}

	@Override
	public int getScorePoints() {
		return this.isEnemy() ? 200 : -200;
	}
}
