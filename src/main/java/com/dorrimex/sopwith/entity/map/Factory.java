/*
 * An enemy factory that needs 3 damage to destroy; the constructor always marks it enemy, so it
 * reports 100 points unless setEnemy changes that.
 */
package com.dorrimex.sopwith.entity.map;

import com.dorrimex.sopwith.scene.GameCore;

import org.andengine.entity.sprite.Sprite;

public class Factory extends MapEntity{

	public Factory( final GameCore gameScene) {
		super(gameScene, true);
	
			setSprite(
					new Sprite(0, 0, resourceManager.factoryEnemyTextureRegion, resourceManager.getVBOM()));		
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
