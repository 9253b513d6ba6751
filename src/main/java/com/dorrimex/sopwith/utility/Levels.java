/*
 * Stores one LevelSave as a JSON string in SharedPreferences and maps a level number starting at 1
 * to per-level tuning values from small tables.
 */
package com.dorrimex.sopwith.utility;

import android.content.SharedPreferences;

import com.dorrimex.sopwith.BaseActivity;
import com.google.gson.Gson;

public class Levels {
	
    public static final int MAX_LEVEL = 5;

	private static final int[] BIRD_COUNT = { 2,   3,   5,   7 };
	private static final float[] TANK_BULLET_SPEED = { 180, 360, 500 };
	private static final float[] TANK_SHOT_TTL = {0.25f, 0.3f, 0.15f};

	public static LevelSave loadSave() {
		SharedPreferences prefs = BaseActivity.getInstance().getSharedPreferences("jsonSave", 0);
		// When nothing has been saved, the default is level 1 with twelve high-score slots, each
		// set to -999.
		String json = prefs.getString("json", "{\"highscores\":[-999,-999,-999,-999,-999,-999,-999,-999,-999,-999,-999,-999],\"levelReached\":1}");
		Gson gson = new Gson();
		LevelSave levelSave = gson.fromJson(json, LevelSave.class);
		return levelSave;
	}

	public static void save(LevelSave levelsave) {
		SharedPreferences prefs = BaseActivity.getInstance().getSharedPreferences("jsonSave", 0);
		Gson gson = new Gson();
		String json = gson.toJson(levelsave);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("json", json);
		// apply queues the write in the background and gives no success result.
		prefsEditor.apply();
	}

	public static int getBirdCount(int level) {
		return BIRD_COUNT[variableLevelIndex(BIRD_COUNT.length, level)];
	}

	public static float getTankBulletSpeed(int level) {
		return TANK_BULLET_SPEED[variableLevelIndex(TANK_BULLET_SPEED.length, level)];
	}

	public static float getTankShotTTL(int level) {
		return TANK_SHOT_TTL[variableLevelIndex(TANK_SHOT_TTL.length, level)];
	}

	private static int variableLevelIndex(int length, int level) {
		// Levels beyond a table's end reuse its last entry. For BIRD_COUNT, level 3 gives index 2
		// (5 birds), while level 9 is clamped to index 3 (7 birds). The level must be at least 1,
		// or the index goes negative.
		return Math.min(length-1, level-1);
	}
	
}
