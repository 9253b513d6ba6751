package com.dorrimex.sopwith.multiplayer;

/**
 * One fired bullet: where it starts, its rotation and its velocity, sent as JSON inside MpUpdate.
 */
public class MpShot {
    public float posX, posY;
    public float rot;
    public float velX, velY;

    public MpShot() {
    }

    public MpShot(float posX, float posY, float rot, float velX, float velY) {
        this.posX = posX;
        this.posY = posY;
        this.rot = rot;
        this.velX = velX;
        this.velY = velY;
    }
}
