/*
 * Builds and runs one playable level. Construction points the shared camera at a 5000x480 world,
 * creates the object pools, loads the level's map, then adds the plane, birds and controls HUD,
 * and logs analytics events. checkWin ends the level once no enemy remains undestroyed,
 * restartGame handles deaths, and setPaused freezes the plane's controls and the sound.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.entity.Bird;
import com.dorrimex.sopwith.entity.Plane;
import com.dorrimex.sopwith.entity.map.MapEntity;
import com.dorrimex.sopwith.hud.Controls;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.util.pool.BombPool;
import com.dorrimex.sopwith.util.pool.BulletPool;
import com.dorrimex.sopwith.util.pool.ParticlePool;
import com.dorrimex.sopwith.util.pool.SmokeParticlePool;
import com.dorrimex.sopwith.utility.Levels;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.background.Background;
import org.andengine.util.adt.color.Color;

public class GameScene extends GameCore {

	/**
	 * Uses the default level of 1 from GameCore.
	 */
	private GameScene() {
		initialize();
	}

	public GameScene(int level) {
		this.level = level;
		initialize();
	}

	private void initialize() {

		this.baseActivity = BaseActivity.getInstance();
		baseActivity.hideAd();
		
		this.boundCamera = baseActivity.getBoundCamera();
		// The camera can move across 5000 units horizontally but stays fixed at the 480-unit
		// screen height; it starts centred on the left edge of the world.
		boundCamera.setBounds(0, 0, 5000, 480);
		boundCamera.setBoundsEnabled(true);
		boundCamera.setCenter(400, 240);

		this.setBackground(new Background(Color.BLACK));


		// The pools are created before the map and plane so these can reach them through the
		// scene.
		bulletPool = new BulletPool(this);
		bombPool = new BombPool(this);
		particlePool = new ParticlePool(this);
		smokeParticlePool = new SmokeParticlePool(this);

		map = ResourceManager.getInstance().loadMap(this, level);
		attachChild(map);

		// The map must be loaded first because it supplies the plane's start position.
		this.plane = new Plane(this, map.getPlaneStart());
		this.attachChild(plane);
		
		// The loop runs from 1 up to and including the bird count for this level, so a count of 0
		// adds no birds.
		for (int i=1; i<=Levels.getBirdCount(level); i++) {
			
			Bird bird = new Bird(this);
			attachChild(bird);
			
		}

		controls = new Controls(this);
		controls.setTouchAreaBindingOnActionDownEnabled(true);
		boundCamera.setHUD(controls);
		// From here on the camera follows the plane, within the bounds set above.
		boundCamera.setChaseEntity(plane);
		
		
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("Level", ""+level);
		FlurryAgent.logEvent("New_Game", eventParams);
		
		debugLine = new Line(0, 0, 1, 1, baseActivity.getVertexBufferObjectManager());
				attachChild( debugLine );
				debugLine2 = new Line(0, 0, 1, 1, baseActivity.getVertexBufferObjectManager());
				attachChild( debugLine2 );

		sfxPool.getInstance().gameStart();

	}

	public Line debugLine;
	public Line debugLine2;
	
	public void logFlurryEvent(String event) {
		
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("Score", ""+score);
		FlurryAgent.logEvent(event, eventParams);
		
	}
	
	
	@Override
	public void restartGame() {
		
		if (lives <= 0) {
			
			// This override logs game over to analytics and otherwise repeats the base class
			// behaviour.
			logFlurryEvent("Game_Over");

			sfxPool.getInstance().stopAllSounds();
			showChildScene(new GameFinishScreen(this, false));
			boundCamera.setHUD(null);
		}
		else {
			plane.initialize();
			controls.initialize();
			bulletPool.recycleAll();
			bombPool.recycleAll();
			lives--;
		}
	}
	
	public void prepareForTakeOff() {
		plane.initialize();
		controls.initialize();
		sfxPool.getInstance().stopEngine();
	}

	public void checkWin() {

		for (MapEntity mapEntity : map.getMapEntities())
		{
			// Any enemy that is still standing ends the check early. The game is won only when
			// every enemy is destroyed, so a map with no enemies wins on the first check.
			if (mapEntity.isEnemy() && !mapEntity.isDestroyed())
				return;
		}

		sfxPool.getInstance().stopAllSounds();
		GameFinishScreen finishScreen = new GameFinishScreen(this, true);
		showChildScene(finishScreen);
		
		boundCamera.setHUD(null);
		
		logFlurryEvent("Game_Win");

	}

	private boolean paused = false;

	@Override
	public boolean isPaused() {
		return paused;
	}

	@Override
	public void setPaused(boolean paused) {

		this.paused = paused;
		// Player input to the plane is blocked for as long as the game is paused.
		getPlane().setBlockedControl(paused);

		if (paused)
			sfxPool.getInstance().autoPause();
		else sfxPool.getInstance().autoResume();


	}

}
