/*
 * Serializable snapshot of a plane that is sent to the peer each frame: integer position,
 * rotation, speed, destroyed flag and rolled flag.
 */
package com.dorrimex.sopwith.multiplayer;

public class MpDummyPlane {
    public int x, y;
    public float r;
    public float v;
    public boolean hit;
    public boolean flip;

    public MpDummyPlane() {
    }

    public MpDummyPlane(int x, int y, float r, float v, boolean hit, boolean flip) {
        this.x = x;
        this.y = y;
        this.r = r;
        this.v = v;
        this.hit = hit;
        this.flip = flip;
    }
}
