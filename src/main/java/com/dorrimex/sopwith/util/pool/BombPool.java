/*
 * Supplies Bomb entities to EntityPool, building each new bomb for the given GameCore and
 * attaching it straight to that scene so the bomb is drawn and updated there.
 */
package com.dorrimex.sopwith.util.pool;

import com.dorrimex.sopwith.entity.Bomb;
import com.dorrimex.sopwith.scene.GameCore;

public class BombPool extends EntityPool<Bomb> {

    private GameCore gameScene;

    public BombPool(GameCore gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    protected Bomb onAllocatePoolItem() {
        final Bomb bomb = new Bomb(gameScene);
        gameScene.attachChild(bomb);
        return bomb;
    }

}
