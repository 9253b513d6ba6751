/*
 * Supplies Particle entities to EntityPool; unlike the other pools it attaches each new particle
 * to the scene's map rather than to the scene itself.
 */
package com.dorrimex.sopwith.util.pool;

import com.dorrimex.sopwith.entity.Particle;
import com.dorrimex.sopwith.scene.GameCore;

public class ParticlePool extends EntityPool<Particle>
{
	
	private GameCore gameScene;
	
	public ParticlePool(GameCore gameScene)
	{
		this.gameScene=gameScene;
	}
	
	@Override
	protected Particle onAllocatePoolItem() 
	{
		final Particle p = new Particle(gameScene);
		gameScene.getMap().attachChild(p);
		return p;
	}

}
