/*
 * Supplies SmokeParticle entities to EntityPool, creating each one for the given GameCore and
 * attaching it directly to that scene.
 */
package com.dorrimex.sopwith.util.pool;

import com.dorrimex.sopwith.entity.SmokeParticle;
import com.dorrimex.sopwith.scene.GameCore;

public class SmokeParticlePool extends EntityPool<SmokeParticle> {

    private GameCore gameScene;

    public SmokeParticlePool(GameCore gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    protected SmokeParticle onAllocatePoolItem() {
        final SmokeParticle p = new SmokeParticle(gameScene);
        gameScene.attachChild(p);
        return p;
    }

}
