/*
 * Checks single-player rules through GameHost: each test unlocks a level through the save when
 * needed, starts it from the menus with its birds removed, and takes off using SinglePlayerTest's
 * helpers. It then moves entities or sets private fields, plays frames and asserts destruction,
 * score, rotation or sound playback. The save has to be stored before the GameHost is built,
 * because the activity reads it while loading resources.
 */
package com.dorrimex.sopwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.dorrimex.sopwith.entity.AIPlane;
import com.dorrimex.sopwith.entity.Bird;
import com.dorrimex.sopwith.entity.Bullet;
import com.dorrimex.sopwith.entity.Plane;
import com.dorrimex.sopwith.entity.map.MapEntity;
import com.dorrimex.sopwith.entity.map.Tank;
import com.dorrimex.sopwith.scene.GameScene;
import com.dorrimex.sopwith.utility.Levels;
import com.dorrimex.sopwith.utility.Vector;

import java.lang.reflect.Field;


import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the single-player jobs rest on: enemies, collisions, the motor and the level tables. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerRulesTest {

	@Test
	public void tankAimsAndFiresAtThePlaneAndItsBulletCrashesIt() {
		// Level reached 2, so the level menu lets level 2 start.
		GameHost.save(2);
		GameHost host = new GameHost();
		GameScene game = host.level(2);
		// In level 2's map the third ground entity is the tank this test aims at.
		Tank tank = (Tank) game.getMap().getMapEntities().get(2);
		Plane plane = game.getPlane();
		SinglePlayerTest.takeOff(host);
		host.touch(400, 240);
		host.play(1.5);

		// 400 from the tank, diving straight at it from up on the left (60 degrees below level)
		place(plane, tank.getX() - 200, tank.getY() + 346);
		plane.setRotation(60);
		host.play(0.5);
		// The turret's first Rectangle turns to -120 within 2, matching the offset (-200, 346)
		// from the tank to the plane.
		assertEquals(-120, GameHost.findAll(tank, Rectangle.class).get(0).getRotation(), 2);
		assertTrue(SinglePlayerTest.visible(GameHost.findAll(game, Bullet.class)).isEmpty());
		host.play(0.8);
		// Destroyed more than 50 above the tank, so the tank's bullet brought it down, not the
		// ground; the lost plane costs 50.
		assertTrue(plane.isDestroyed());
		assertTrue(plane.getY() > tank.getY() + 50);
		assertFalse(tank.isDestroyed());
		assertEquals(-50, game.getScore());
	}

	@Test
	public void aiPlanePatrolsItsPathThenPursuesAndFiresAtAPlaneWithin500() throws Exception {
		GameHost.save(3);
		GameHost host = new GameHost();
		GameScene game = host.level(3);
		AIPlane ai = game.getMap().getPlaneList().get(0);
		float minX = ai.getX(), maxX = ai.getX();
		// Ten seconds of patrol, with no shot, stay between about 2200 and 3200 in x.
		for (int i = 0; i < 100; i++) {
			host.play(0.1);
			minX = Math.min(minX, ai.getX());
			maxX = Math.max(maxX, ai.getX());
			assertTrue(SinglePlayerTest.visible(GameHost.findAll(game, Bullet.class)).isEmpty());
		}
		assertTrue(minX > 2200 && minX < 2400 && maxX > 3000 && maxX < 3200);

		SinglePlayerTest.takeOff(host);
		// 450 is inside the 500 pursuit range.
		place(game.getPlane(), ai.getX() - 450, ai.getY());
		boolean fired = false;
		for (int i = 0; i < 30; i++) {
			host.play(0.1);
			for (Bullet bullet : SinglePlayerTest.visible(GameHost.findAll(game, Bullet.class))) {
				// A shot counts when a visible bullet's x and y have length within 1 of 400.
				fired |= Math.abs(Math.hypot(bullet.x, bullet.y) - 400) < 1;
			}
		}
		assertTrue(fired);
		host.play(6);
		// Pursuit has carried it past the right end of its patrol.
		assertTrue(ai.getX() > 3200);

		// Diving at 45 degrees, firing, with the ground inside its look-ahead: it slows along its own
		// line, whatever its place on the map.
		set(ai, "state", AIPlane.State.AI_PURSUIT);
		set(ai, "shootTimer", 1.5f);
		set(ai, "velocity", new Vector(155, -155));
		ai.setPosition(3000, game.getMap().getYat(3000) + 150);
		host.play(0.016);
		assertEquals(45, ai.getRotation(), 0.01);
	}

	@Test
	public void birdsGiveWayToTheGroundedPlaneButCrashTheFlyingOne() {
		GameHost host = new GameHost();
		GameScene game = host.level(1);
		Plane plane = game.getPlane();
		Bird bird = new Bird(game);
		game.attachChild(bird);
		bird.setPosition(plane.getX(), plane.getY());
		// On the ground, half a second sharing the bird's spot leaves the plane whole.
		host.play(0.5);
		assertFalse(plane.isDestroyed());
		bird.detachSelf();

		SinglePlayerTest.takeOff(host);
		game.attachChild(bird);
		bird.setPosition(plane.getX(), plane.getY());
		host.play(0.05);
		assertTrue(plane.isDestroyed());
		assertEquals(-50, game.getScore());
		assertEquals(460, bird.getY(), 5); // respawned up there; it may fly on for the rest of the 0.05 s
	}

	@Test
	public void planeFlyingIntoAGroundObjectCrashesAndWrecksIt() {
		GameHost host = new GameHost();
		GameScene game = host.level(1);
		MapEntity depot = game.getMap().getMapEntities().get(0);
		SinglePlayerTest.takeOff(host);
		place(game.getPlane(), depot.getX() - 100, depot.getY() + 5);
		game.getPlane().setRotation(0);
		host.play(0.5);
		assertTrue(game.getPlane().isDestroyed());
		assertTrue(depot.isDestroyed());
		// The wrecked depot scores 200 and the lost plane costs 50, so the total is 150.
		assertEquals(200 - 50, game.getScore());

		// A box is tested where it stands: one sunk in the ground touches it.
		float ground = game.getMap().getYat(1000);
		// The box's top edge sits at ground level, so the whole box lies below the ground and
		// counts as touching it.
		assertTrue(game.getMap().isCollidingRectangle(new Rectangle(1000, ground - 10, 10, 10, host.activity.getVertexBufferObjectManager())));
	}

	@Test
	public void sliderPositionsSetTheMotorLevels() throws Exception {
		GameHost host = new GameHost();
		SoundPool soundPool = GameHost.soundPool();
		int[] engines = { R.raw.engine1_3p, R.raw.engine2_3p, R.raw.engine3_3p, R.raw.engine4_3p };
		// Unmuted so the engine plays reach the pool's recorded playbacks; finally mutes again for
		// later tests.
		sfxPool.getInstance().unmuteSounds();
		try {
			host.level(1);
			// Touches from y 170 down to 40 pick motor levels 4 to 0: each of levels 1 to 4 starts
			// exactly its own engine sound once, and level 0 starts none.
			float[] ys = { 170, 145, 115, 85, 40 };
			int[] levels = { 4, 3, 2, 1, 0 };
			for (int i = 0; i < ys.length; i++) {
				int[] before = new int[4];
				for (int e = 0; e < 4; e++) {
					before[e] = shadowOf(soundPool).getResourcePlaybacks(engines[e]).size();
				}
				host.touch(60, ys[i]);
				for (int e = 0; e < 4; e++) {
					int played = shadowOf(soundPool).getResourcePlaybacks(engines[e]).size() - before[e];
					assertEquals("engine " + (e + 1) + " at y " + ys[i], e + 1 == levels[i] ? 1 : 0, played);
				}
			}
		} finally {
			sfxPool.getInstance().muteSounds();
		}
	}

	@Test
	public void levelTablesKeepTheirLastEntryPastTheirEnd() {
		// The bird table gives 7 at level 4 and still 7 at level 5, so past its end it keeps its
		// last entry.
		assertEquals(2, Levels.getBirdCount(1));
		assertEquals(7, Levels.getBirdCount(4));
		assertEquals(7, Levels.getBirdCount(5));
		assertEquals(360, Levels.getTankBulletSpeed(2), 0);
		assertEquals(500, Levels.getTankBulletSpeed(5), 0);
		assertEquals(0.15f, Levels.getTankShotTTL(5), 0);
	}

	private static void set(Object object, String name, Object value) throws ReflectiveOperationException {
		// getDeclaredField finds only fields declared on the object's own class, not inherited
		// ones.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}

	/** Puts a flying plane at a point: its flight goes on from there in the next frame. */
	private static void place(Plane plane, float x, float y) {
		// Writes the position vector rather than calling setPosition, so the plane's own update
		// carries on from this point.
		plane.getPosition().x = x;
		plane.getPosition().y = y;
	}
}
