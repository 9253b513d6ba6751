/*
 * One JSON message to the peer, holding a pose snapshot, a shot and a defeat flag, numbered in
 * creation order.
 */
package com.dorrimex.sopwith.multiplayer;

import com.google.gson.Gson;

public class MpUpdate {
    private static transient int idCounter = 0;

    public transient static Gson gson = new Gson();

    public int id = idCounter++;

    public MpDummyPlane mpPlane;

    public MpShot mpShot;

    public boolean defeat;

    public String toJson() {
        return gson.toJson(this);
    }
}
