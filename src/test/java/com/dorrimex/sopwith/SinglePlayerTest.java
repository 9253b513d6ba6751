/*
 * Plays single-player scenarios end to end, each test on its own fresh GameHost. touch and hold
 * press fixed points of the menus and controls, play advances the game by a number of seconds, and
 * each test then reads scenes, entities, score, lives, bombs or the saved progress. Progress
 * written with GameHost.save before a host is built sets which levels the menus offer. Some tests
 * take bullets or bombs straight from the GameScene pools and aim them at chosen map entities. The
 * static helpers below chain these calls into take-off, crash and shooting routines, and filter or
 * label the entities found.
 */
package com.dorrimex.sopwith;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorrimex.sopwith.entity.Bird;
import com.dorrimex.sopwith.entity.Bomb;
import com.dorrimex.sopwith.entity.Bullet;
import com.dorrimex.sopwith.entity.Particle;
import com.dorrimex.sopwith.entity.Plane;
import com.dorrimex.sopwith.entity.map.Cow;
import com.dorrimex.sopwith.entity.map.FuelDepot;
import com.dorrimex.sopwith.entity.map.Hangar;
import com.dorrimex.sopwith.entity.map.Map;
import com.dorrimex.sopwith.entity.map.MapEntity;
import com.dorrimex.sopwith.hud.Button;
import com.dorrimex.sopwith.hud.TextButton;
import com.dorrimex.sopwith.scene.GameFinishScreen;
import com.dorrimex.sopwith.scene.GameScene;
import com.dorrimex.sopwith.scene.LevelMenuScene;
import com.dorrimex.sopwith.scene.StartMenuScene;
import com.dorrimex.sopwith.scene.YouWonScene;
import com.dorrimex.sopwith.util.pool.EntityPool;
import com.dorrimex.sopwith.utility.LevelSave;
import com.dorrimex.sopwith.utility.Levels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The single-player jobs of JOBS.md (3-9 and 13), each played through BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {

	/**
	 * Saving level 3 as reached, with highscores 120 and 340, unlocks levels 1 to 3 in the level
	 * menu that the touch at (400, 230) opens from the start menu.
	 */
	@Test
	public void levelMenuOffersTheReachedLevelsWithTheirHighscores() {
		GameHost.save(3, 120, 340);
		GameHost host = new GameHost();
		host.touch(400, 230);
		Scene menu = host.scene();
		assertTrue(menu instanceof LevelMenuScene);
		List<TextButton> buttons = GameHost.findAll(menu, TextButton.class);
		// labels lists every Text of every button in order. Levels 1 and 2 give their number and
		// then their highscore, level 3 gives only its number, and three '?' entries follow.
		assertEquals(Arrays.asList("1", "120", "2", "340", "3", "?", "?", "?"), labels(buttons));
		// Of the first six buttons, those of the three reached levels are opaque and the other
		// three are dimmed to alpha 0.3.
		for (int i = 0; i < 6; i++) {
			assertEquals(i < 3 ? 1f : 0.3f, buttons.get(i).getAlpha(), 0);
		}

		// assertSame rather than instanceof: this touch must not even rebuild the menu. The touch
		// at (400, 320) then starts level 2.
		host.touch(200, 120);
		assertSame(menu, host.scene());
		host.touch(400, 320);
		assertEquals(2, ((GameScene) host.scene()).getLevel());

		// A second host is built after saving level 5 as reached. The menu still says the last
		// level is locked, the sixth label stays '?', and touching (600, 120) keeps the level
		// menu.
		GameHost.save(5);
		GameHost last = new GameHost();
		last.touch(400, 230);
		assertTrue(GameHost.texts(last.scene()).contains("last level is locked"));
		assertEquals("?", labels(GameHost.findAll(last.scene(), TextButton.class)).get(5));
		last.touch(600, 120);
		assertTrue(last.scene() instanceof LevelMenuScene);
	}

	/**
	 * From the start menu, (400, 230) and then (200, 320) open level 1, and entering the game
	 * shows no ad.
	 */
	@Test
	public void levelOneFliesTurnsRollsFiresAndBombs() {
		GameHost host = new GameHost();
		host.touch(400, 230);
		host.touch(200, 320);
		GameScene game = (GameScene) host.scene();
		assertEquals(1, game.getLevel());
		assertFalse(host.adShown());
		host.play(0.1);
		// The HUD starts at score 0, 4 lives and a bomb counter of 5. After one bomb the counter
		// reads 4.
		assertTrue(GameHost.texts(game.getControls()).containsAll(Arrays.asList("score:0", "lives:4", "5")));
		List<Bird> birds = GameHost.findAll(game, Bird.class);
		assertEquals(2, birds.size());
		// A bird moved to (400, 400) must leave that point within 0.2 s. Both birds are then
		// detached from the tree before the flight that follows.
		birds.get(0).setPosition(400, 400);
		host.play(0.2);
		assertTrue(birds.get(0).getX() != 400 || birds.get(0).getY() != 400);
		for (Bird bird : birds) {
			bird.detachSelf();
		}

		Plane plane = game.getPlane();
		// Slider up, then 3 s of rolling. The plane stays on the ground and passes x 350, starting
		// from the x 300 seen in the other tests.
		host.touch(60, 170);
		host.play(3);
		assertTrue(plane.isOnGround());
		assertTrue(plane.getX() > 350);
		// Holding up for 0.2 s tilts the plane to -40 degrees, within 5. Entity rotation is
		// clockwise, so a negative angle lifts the nose of a plane heading towards +x.
		host.hold(740, 180, 0.2);
		assertEquals(-40, plane.getRotation(), 5);
		host.play(0.5);
		assertFalse(plane.isOnGround());
		Map map = game.getMap();
		// The ground height at each x from 0 to 4999 is recorded before the bomb falls, so the
		// crater can be compared against it later.
		float[] ground = new float[5000];
		for (int x = 0; x < 5000; x++) {
			ground[x] = map.getYat(x);
		}
		host.touch(60, 420);
		Bomb bomb = GameHost.findAll(game, Bomb.class).get(0);
		host.play(0.7);
		// Holding down for 0.2 s brings the nose back to 0 degrees, within 5, above y 150. The
		// bomb count has gone from 5 to 4.
		host.hold(740, 80, 0.2);
		assertEquals(0, plane.getRotation(), 5);
		assertTrue(plane.getY() > 150);
		assertEquals(4, plane.getBombCount());
		assertTrue(GameHost.texts(game.getControls()).contains("4"));

		// (740, 300) rolls the plane. Calling setRoll(true) on a plane that is already rolled must
		// leave its transform unchanged, as the local point (0, 10), mapped before and after,
		// shows exactly.
		host.touch(740, 300);
		assertTrue(plane.isRolled());
		float[] rolled = plane.convertLocalCoordinatesToParentCoordinates(0, 10);
		plane.setRoll(true);
		assertArrayEquals(rolled, plane.convertLocalCoordinatesToParentCoordinates(0, 10), 0);
		host.touch(400, 240);
		host.play(0.1);
		List<Bullet> bullets = visible(GameHost.findAll(game, Bullet.class));
		assertEquals(1, bullets.size());
		assertTrue(bullets.get(0).getX() > plane.getX());

		// Two more seconds pass. The bomb is out of view, and the ground below its last x sits
		// more than 5 units lower than recorded (y is up). The plane is unharmed.
		host.play(2);
		assertFalse(bomb.isVisible());
		assertTrue(map.getYat((int) bomb.getX()) < ground[(int) bomb.getX()] - 5);
		assertFalse(plane.isDestroyed());
	}

	@Test
	public void playersShotsScoreForEnemiesAndCostForFriendsAndCows() {
		GameHost host = new GameHost();
		GameScene game = host.level(1);
		List<MapEntity> entities = game.getMap().getMapEntities();
		// The test relies on the order of level 1's map: its first five entities are a fuel depot,
		// a cow, a friendly hangar, an enemy and a factory.
		MapEntity depot = entities.get(0), cow = entities.get(1), friend = entities.get(2), enemy = entities.get(3);
		assertTrue(depot instanceof FuelDepot && cow instanceof Cow && friend instanceof Hangar && enemy.isEnemy());

		shoot(host, game, depot, 1);
		assertTrue(depot.isDestroyed());
		assertEquals(200, game.getScore());
		assertEquals(8, visible(GameHost.findAll(game, Particle.class)).size());
		// Destroying the depot gave +200. Shooting the cow then takes the score from 200 back to
		// 0. The friendly hangar withstands two bullets but falls to a third, leaving -100.
		shoot(host, game, cow, 1);
		assertEquals(0, game.getScore());
		shoot(host, game, friend, 2);
		assertFalse(friend.isDestroyed());
		shoot(host, game, friend, 1);
		assertTrue(friend.isDestroyed());
		assertEquals(-100, game.getScore());

		// A bomb placed 40 units above the enemy with no speed falls onto it within 1.5 s. The
		// score climbs from -100 to 0 and the plane is untouched.
		game.getBombPool().obtainItem().appear(enemy.getX(), enemy.getY() + 40, 0, 0, 0);
		host.play(1.5);
		assertTrue(enemy.isDestroyed());
		assertEquals(0, game.getScore());
		assertFalse(game.getPlane().isDestroyed());

		// A bullet and a bomb in the factory's foot and in the ground at once go back to their pools once.
		MapEntity factory = entities.get(4);
		// Both projectiles sit one unit under the ground surface at the factory's x, so a single
		// 16 ms frame finds each one touching both.
		float ground = game.getMap().getYat((int) factory.getX());
		game.getBulletPool().obtainItem().appear(factory.getX(), ground - 1, 0, true);
		game.getBombPool().obtainItem().appear(factory.getX(), ground - 1, 0, 0, 0);
		host.play(0.016);
		// If either projectile had been released twice, two of the twenty obtainItem calls would
		// return the same object.
		assertEachHandedOutOnce(game.getBulletPool());
		assertEachHandedOutOnce(game.getBombPool());
	}

	@Test
	public void crashesCostPointsAndLivesUntilDefeatWhoseRetryRestarts() throws Exception {
		GameHost host = new GameHost();
		GameScene game = host.level(1);
		// A crash costs 50 points and a life. After 3 s a new plane waits on the ground at x 300,
		// with 3 of the 4 lives left.
		noseDownOnTheGround(host);
		assertTrue(game.getPlane().isDestroyed());
		assertEquals(-50, game.getScore());
		host.play(3);
		assertEquals(3, game.getLives());
		assertTrue(game.getPlane().isOnGround());
		assertEquals(300, game.getPlane().getX(), 0);

		// lives is set straight to 0, so the next crash ends the game with the DEFEAT screen and
		// an ad.
		game.lives = 0;
		noseDownOnTheGround(host);
		host.play(3);
		assertTrue(game.getChildScene() instanceof GameFinishScreen);
		assertTrue(GameHost.texts(game).containsAll(Arrays.asList("DEFEAT", "retry")));
		assertTrue(host.adShown());
		// A real 300 ms pause comes before this touch, as before every touch on a finish screen in
		// these tests.
		Thread.sleep(300);
		host.touch(400, 120);
		GameScene retry = (GameScene) host.scene();
		// retry builds a new GameScene for level 1, with the starting 4 lives and score 0, rather
		// than reusing the defeated scene.
		assertNotSame(game, retry);
		assertEquals(1, retry.getLevel());
		assertEquals(4, retry.getLives());
		assertEquals(0, retry.getScore());
	}

	@Test
	public void destroyingTheLastEnemyWinsSavesAndLeadsOnToTheStartMenuAfterLevelFive() throws Exception {
		GameHost host = new GameHost();
		GameScene game = host.level(1);
		// Shooting every enemy of level 1 yields 400 points, which becomes the highscore. The save
		// then holds level 2 as reached and 400 at highscores[0], the slot of level 1.
		destroyEnemies(host, game);
		assertTrue(game.getChildScene() instanceof GameFinishScreen);
		assertTrue(GameHost.texts(game).containsAll(Arrays.asList("VICTORY!", "400 is the new highscore!", "next level")));
		LevelSave save = Levels.loadSave();
		assertEquals(2, save.levelReached);
		assertEquals(400, save.highscores[0]);
		assertTrue(host.adShown());
		Thread.sleep(300);
		host.touch(400, 120);
		assertEquals(2, ((GameScene) host.scene()).getLevel());

		// On level 5 the plane takes off first. The finish screen offers 'continue' instead of
		// 'next level' and leads to the start menu, and the level menu reached from there starts
		// level 1.
		GameHost.save(5);
		GameHost last = new GameHost();
		GameScene five = last.level(5);
		takeOff(last);
		destroyEnemies(last, five);
		assertTrue(GameHost.texts(five).containsAll(Arrays.asList("VICTORY!", "continue")));
		Thread.sleep(300);
		last.touch(400, 120);
		assertTrue(last.scene() instanceof StartMenuScene);
		last.touch(400, 230);
		last.touch(200, 320);
		assertEquals(1, ((GameScene) last.scene()).getLevel());
	}

	@Test
	public void homeFliesThePlaneBackToLandAndRearm() {
		GameHost host = new GameHost();
		GameScene game = host.level(1);
		Plane plane = game.getPlane();
		Button home = null;
		// The home button is picked out by its position (160, 420) among the control Buttons. The
		// loop keeps the last match and leaves null if there is none.
		for (Button button : GameHost.findAll(game.getControls(), Button.class)) {
			home = button.getX() == 160 && button.getY() == 420 ? button : home;
		}
		takeOff(host);
		assertTrue(plane.getY() > 200);
		assertFalse(home.isVisible());
		// Five drops 0.3 s apart spend the full load of 5 bombs. Only once none are left do the
		// 'no bombs left' text and the home button appear.
		for (int i = 0; i < 5; i++) {
			host.touch(60, 420);
			host.play(0.3);
		}
		assertEquals(0, plane.getBombCount());
		assertTrue(GameHost.texts(game.getControls()).contains("no bombs left"));
		assertTrue(home.isVisible());
		// Flying home takes more than 5 s but no more than 10 s. The plane ends on the ground at x
		// 300, intact, with 5 bombs.
		host.touch(160, 420);
		host.play(5);
		assertFalse(plane.isOnGround());
		host.play(5);
		assertTrue(plane.isOnGround());
		assertEquals(300, plane.getX(), 0);
		assertEquals(5, plane.getBombCount());
		assertFalse(plane.isDestroyed());
	}

	@Test
	public void pauseFreezesTheGameUntilPressedAgainAndADebugTouchWins() throws Exception {
		GameHost host = new GameHost();
		GameScene game = host.level(1);
		Plane plane = game.getPlane();
		host.touch(60, 170);
		host.play(1);
		// (740, 420) toggles pause. A second of play while paused leaves x exactly where it was,
		// and a second press lets the plane move on within 0.5 s.
		host.touch(740, 420);
		assertTrue(game.isPaused());
		assertTrue(GameHost.texts(game).contains("PAUSED"));
		float x = plane.getX();
		host.play(1);
		assertEquals(x, plane.getX(), 0);

		host.touch(740, 420);
		assertFalse(game.isPaused());
		host.play(0.5);
		assertTrue(plane.getX() > x);

		// While paused, and after a real 300 ms, a touch at (740, 240) ends the level; the victory
		// text is read from the host's current scene.
		host.touch(740, 420);
		Thread.sleep(300);
		host.touch(740, 240);
		assertTrue(GameHost.texts(host.scene()).contains("VICTORY!"));
	}

	@Test
	public void youWonSceneShowsTheScoreRaisesTheLevelAndATouchGoesToTheStartMenu() throws Exception {
		GameHost host = new GameHost();
		// Building a YouWonScene and setting it as the current scene raises the activity's level
		// from n to n + 1 and shows the given score.
		int level = host.activity.getLevel();
		host.activity.setCurrentScene(new YouWonScene(123));
		assertTrue(GameHost.texts(host.scene()).containsAll(Arrays.asList("YOU WON!", "score: 123")));
		assertEquals(level + 1, host.activity.getLevel());
		Thread.sleep(300);
		host.touch(400, 240);
		assertTrue(host.scene() instanceof StartMenuScene);
	}

	/** Slider up, 3 s on the ground, 0.2 s of up, 1.2 s of climbing and 0.2 s of down: level at about y 240. */
	static void takeOff(GameHost host) {
		host.touch(60, 170);
		host.play(3);
		host.hold(740, 180, 0.2);
		host.play(1.2);
		host.hold(740, 80, 0.2);
	}

	/** Fires n of the player's bullets down onto the entity from just above it. */
	static void shoot(GameHost host, GameScene game, MapEntity entity, int n) {
		for (int i = 0; i < n; i++) {
			// Bullets start 30 units above the entity plus 20 more for each later one, so with n =
			// 2 they sit at y + 30 and y + 50 and arrive in turn. Angle 90, in clockwise degrees,
			// points straight down.
			game.getBulletPool().obtainItem().appear(entity.getX(), entity.getY() + 30 + 20 * i, 90, true);
		}
		host.play(0.3);
	}

	static void destroyEnemies(GameHost host, GameScene game) {
		for (MapEntity entity : game.getMap().getMapEntities()) {
			if (entity.isEnemy()) {
				// The bullet count is the enemy's strength cast to int, which drops any fraction:
				// a strength of 2.5 would get 2 bullets.
				shoot(host, game, entity, (int) entity.getStrength());
			}
		}
	}

	/**
	 * Starts like takeOff, but a 0.1 s push down follows straight after the 3 s on the ground; the
	 * crash test shows this destroys the plane.
	 */
	private static void noseDownOnTheGround(GameHost host) {
		host.touch(60, 170);
		host.play(3);
		host.hold(740, 80, 0.1);
	}

	/** Twenty items from the pool are twenty different entities. */
	private static void assertEachHandedOutOnce(EntityPool<?> pool) {
		Set<Object> items = new HashSet<Object>();
		for (int i = 0; i < 20; i++) {
			// HashSet.add returns false for an object already present, so any item handed out
			// twice among the twenty fails the test.
			assertTrue(items.add(pool.obtainItem()));
		}
	}

	static <T extends org.andengine.entity.Entity> List<T> visible(List<T> entities) {
		List<T> shown = new ArrayList<T>();
		for (T entity : entities) {
			if (entity.isVisible()) {
				shown.add(entity);
			}
		}
		return shown;
	}

	private static List<String> labels(List<TextButton> buttons) {
		List<String> labels = new ArrayList<String>();
		for (TextButton button : buttons) {
			// Every Text under a button counts, in tree order, so one button can add more than one
			// label.
			for (Text text : GameHost.findAll(button, Text.class)) {
				labels.add(text.getText().toString());
			}
		}
		return labels;
	}
}
