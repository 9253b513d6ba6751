package com.dorrimex.sopwith;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrimex.sopwith.entity.Bird;
import com.dorrimex.sopwith.scene.GameScene;
import com.dorrimex.sopwith.utility.LevelSave;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a run: starts BaseActivity as Robolectric does, plays frames by idling the
 * main looper and touches the game view at camera positions (800x480, y up).
 */
public class GameHost {

	public final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

	public void play(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/**
	 * Plays 0.05 s at a time, giving background threads a moment between frames, until the
	 * condition holds; fails after 10 s of wall time.
	 */
	public void playUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("condition not reached in time");
			}
			play(0.05);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The sound pool that sfxPool plays on. */
	public static SoundPool soundPool() throws ReflectiveOperationException {
		Field field = sfxPool.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		return (SoundPool) field.get(sfxPool.getInstance());
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public void touch(float x, float y) {
		motion(MotionEvent.ACTION_DOWN, x, y);
		motion(MotionEvent.ACTION_UP, x, y);
	}

	public void motion(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x / 800 * view.getWidth(),
				(1 - y / 480) * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public boolean adShown() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1).getVisibility() == View.VISIBLE;
	}

	/** Every entity of the type under root, its child scenes included, in tree order. */
	public static <T> List<T> findAll(Entity root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(Entity entity, Class<T> type, List<T> found) {
		if (type.isInstance(entity)) {
			found.add(type.cast(entity));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), type, found);
		}
		if (entity instanceof Scene && ((Scene) entity).getChildScene() != null) {
			collect(((Scene) entity).getChildScene(), type, found);
		}
	}

	/** The strings of the texts under root that show: they and their parents are visible. */
	public static List<String> texts(Entity root) {
		List<String> texts = new ArrayList<String>();
		for (Text text : findAll(root, Text.class)) {
			boolean shown = true;
			for (Entity e = text; e != null; e = e.getParent()) {
				shown &= e.isVisible();
			}
			if (shown) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** Stores the save the activity reads at start: the level reached and the first highscores. */
	public static void save(int levelReached, int... highscores) {
		int[] all = new int[12];
		Arrays.fill(all, -999);
		System.arraycopy(highscores, 0, all, 0, highscores.length);
		RuntimeEnvironment.getApplication().getSharedPreferences("jsonSave", 0).edit()
				.putString("json", new Gson().toJson(new LevelSave(levelReached, all))).commit();
	}

	/** Starts level n from the start menu through the level menu, and removes its birds. */
	public GameScene level(int n) {
		touch(400, 230);
		touch(new float[] { 200, 400, 600, 200, 400, 600 }[n - 1], n <= 3 ? 320 : 120);
		GameScene game = (GameScene) scene();
		for (Bird bird : findAll(game, Bird.class)) {
			bird.detachSelf();
		}
		return game;
	}

	/** Holds a control down for the given seconds of frames, then releases it. */
	public void hold(float x, float y, double seconds) {
		motion(MotionEvent.ACTION_DOWN, x, y);
		play(seconds);
		motion(MotionEvent.ACTION_UP, x, y);
	}
}
