/*
 * Supplies Bullet entities to EntityPool, building each new bullet for the given GameCore and
 * attaching it directly to that scene.
 */
package com.dorrimex.sopwith.util.pool;

import com.dorrimex.sopwith.entity.Bullet;
import com.dorrimex.sopwith.scene.GameCore;

public class BulletPool extends EntityPool<Bullet>
{
	
	private GameCore gameScene;
	
	public BulletPool(GameCore gameScene)
	{
		this.gameScene=gameScene;
	}
	
	@Override
	protected Bullet onAllocatePoolItem() 
	{
		final Bullet bullet = new Bullet(gameScene);
		gameScene.attachChild(bullet);
		return bullet;
	}

}
