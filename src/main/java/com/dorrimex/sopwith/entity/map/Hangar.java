/*
 * A hangar whose enemy flag picks its texture; it takes 3 damage to destroy, explodes when
 * destroyed, and scores 100 when enemy or -100 when friendly.
 */
package com.dorrimex.sopwith.entity.map;

import com.dorrimex.sopwith.scene.GameCore;

import org.andengine.entity.sprite.Sprite;

public class Hangar extends MapEntity{

	public Hangar( final GameCore gameScene, boolean enemy) {
		super(gameScene, enemy);
		if(enemy)
			setSprite(
					new Sprite(0, 0, resourceManager.hangarEnemyTextureRegion, resourceManager.getVBOM())
					);
		else
			setSprite(
					new Sprite(0, 0, resourceManager.hangarFriendTextureRegion, resourceManager.getVBOM())
					);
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
