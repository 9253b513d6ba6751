/*
 * Plays the game's music and sound effects through one shared SoundPool, built lazily by
 * getInstance and loaded from raw resources with BaseActivity's instance as context. Play calls
 * keep the returned stream IDs in fields so later stop calls can end the looping menu, game-over
 * and engine streams. A muted flag, true from the start, gates every play call, so nothing sounds
 * until unmuteSounds or flipswitchSounds clears it.
 */
package com.dorrimex.sopwith;

import android.media.AudioManager;
import android.media.SoundPool;

public class sfxPool
{
	private SoundPool soundPool;
	private boolean muted = true;

	int music;
	/**
	 * Stream IDs differ from the sample IDs that load returns; each names one playback, and stop
	 * needs it.
	 */
	int musicStream;
	int gameover;
	int gameOverStream;
	int shot1;
	int shot2;
	int bird;
	int engineStream;
	int engine1;
	int engine2;
	int engine3;
	int engine4;
	int bombDrop;
	int bombExplosion;
	int planeExplosion;

	// our factory instance
	private static sfxPool ourInstance;

	private sfxPool()
	{
		load();
	}

	/**
	 * The first call builds the pool and loads every sample, so BaseActivity.getInstance must
	 * already supply a context.
	 */
	public static sfxPool getInstance()
	{
		// create the one and only instance, if not already done
		if (ourInstance == null) {
			ourInstance = new sfxPool();
		}

		return ourInstance;
	}

	/**
	 * Up to 10 streams play at once; when all are busy, priority decides, so explosions (150) can
	 * take the place of the engine loop (40).
	 */
	@SuppressWarnings("deprecation")
	public void load()
	{
		// setup sound pool
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// load resources
		music=soundPool.load(BaseActivity.getInstance(), R.raw.music_loop, 1);
		gameover=soundPool.load(BaseActivity.getInstance(), R.raw.music_gameover, 1);
		shot1=soundPool.load(BaseActivity.getInstance(), R.raw.shot1_2p, 1);
		shot2=soundPool.load(BaseActivity.getInstance(), R.raw.shot2_2p, 1);
		engine1=soundPool.load(BaseActivity.getInstance(), R.raw.engine1_3p, 1);
		engine2=soundPool.load(BaseActivity.getInstance(), R.raw.engine2_3p, 1);
		engine3=soundPool.load(BaseActivity.getInstance(), R.raw.engine3_3p, 1);
		engine4=soundPool.load(BaseActivity.getInstance(), R.raw.engine4_3p, 1);
		bombDrop=soundPool.load(BaseActivity.getInstance(), R.raw.bombdrop_1p, 1);
		bombExplosion=soundPool.load(BaseActivity.getInstance(), R.raw.bombexplosion_0p, 1);
		planeExplosion=soundPool.load(BaseActivity.getInstance(), R.raw.planedestroyed_0p, 1);
	}

	// --------------  functions for sfx ------------------------------

	private void playMusic()
	{
		// Stopping the old stream first keeps repeated calls from layering copies of the endless
		// loop (-1).
		soundPool.stop(musicStream);
		musicStream=soundPool.play(music, 1, 1, 0, -1, 1);
	}

	private void stopMusic()
	{
		soundPool.stop(musicStream);
	}

	private void playGameOverMusic()
	{
		gameOverStream=soundPool.play(gameover, 1, 1, 0, -1, 1);
	}

	private void stopGameOverMusic()
	{
		soundPool.stop(gameOverStream);
	}

	public void playShot()
	{
		if (!muted) {
			soundPool.play(shot1, 1, 1, 50, 0, 1);
		}
	}

	public int playBombDrop()
	{
		// -1 means nothing started because sound is muted; callers can pass the result to
		// playBombExplosion(int).
		int streamId = -1;
		if (!muted) {
			streamId = soundPool.play(bombDrop, 0.5f, 0.5f, 100, 0, 1);
		}

		return streamId;
	}

	public void playBombExplosion()
	{
		if (!muted) {
			soundPool.play(bombExplosion, 1, 1, 150, 0, 1);
		}
	}

	public void playBombExplosion(int streamId)
	{
		// Ends the falling-bomb sound from playBombDrop before the blast, and does so even when
		// muted.
		soundPool.stop(streamId);
		playBombExplosion();
	}

	public void playPlaneExplosion()
	{
		if (!muted) {
			soundPool.play(planeExplosion, 1, 1, 150, 0, 1);
		}
	}

	public void playTankShot()
	{
		if (!muted) {
			soundPool.play(shot2, 1, 1, 50, 0, 1);
		}
	}

	public void playEngine(int pEngine)
	{
		// Switching, for example from engine 2 to engine 3, replaces the loop instead of stacking
		// it.
		stopEngine();
		if (!muted) {
			switch(pEngine) {
				case 1:
					engineStream=soundPool.play(engine1, 1, 1, 40, -1, 1);
					break;

				case 2:
					engineStream=soundPool.play(engine2, 1, 1, 40, -1, 1);
					break;

				case 3:
					engineStream=soundPool.play(engine3, 1, 1, 40, -1, 1);
					break;

				case 4:
					engineStream=soundPool.play(engine4, 1, 1, 40, -1, 1);
					break;

				// Any other number, such as 0, leaves the engine silent.
				default:
					stopEngine();
					break;
			}
		}
	}

	public void stopEngine()
	{
		soundPool.stop(engineStream);
	}

	
	// pause all active streams
	public void autoPause()
	{
		soundPool.autoPause();
	}

	// resume streams paused by autoPause
	public void autoResume()
	{
		soundPool.autoResume();
	}

	public void stopAllSounds()
	{
		stopMusic();
		stopGameOverMusic();
		stopEngine();
	}

	public void gameStart()
	{
		stopMusic();
	}

	public void muteSounds()
	{
		muted = true;
		// Only the menu loop stops here; stopAllSounds also ends game-over music and the engine.
		stopMusic();
	}

	public void unmuteSounds()
	{
		muted = false;
		startMenu();
	}

	public void flipswitchSounds()
	{
		if (muted) {
			unmuteSounds();
		}
		else {
			muteSounds();
		}
	}

	public void gameWon()
	{

	}
	public void gameOver()
	{
		if (!muted) {
			playGameOverMusic();
		}
	}

	public void startMenu()
	{
		// Runs even when muted, so a game-over loop started before muting still ends.
		stopGameOverMusic();
		if (!muted) {
			playMusic();
		}
	}

	public boolean isMuted()
	{
		return (muted);
	}
}
