/*
 * A cow on the map: one damage destroys it, it swaps to its own dead-cow sprite without an
 * explosion, and destroying it always scores -200 points.
 */
package com.dorrimex.sopwith.entity.map;

import com.dorrimex.sopwith.scene.GameCore;

import org.andengine.entity.sprite.Sprite;

public class Cow extends MapEntity{

	public Cow( final GameCore gameScene, boolean enemy) {
		super(gameScene, enemy, false);
	
			setSprite(
					new Sprite(0, 0, resourceManager.cowTextureRegion, resourceManager.getVBOM()),
					new Sprite(0, 0, resourceManager.diedCowTextureRegion, resourceManager.getVBOM())
					);
		
	}
	
	@Override
	public float getStrength() {
		return 1;
	}

	@Override
	public int getScorePoints() {
		return -200;
	}
}
