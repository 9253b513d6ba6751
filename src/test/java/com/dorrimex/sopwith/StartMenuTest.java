/*
 * Checks the start menu of a fresh GameHost: its title and mode texts, the ad, and its single
 * sound button. Touching that button toggles the sfxPool mute state, plays the music loop when
 * unmuting, and swaps the button between the sound-off and sound-on texture regions.
 */
package com.dorrimex.sopwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.dorrimex.sopwith.hud.Button;
import com.dorrimex.sopwith.scene.StartMenuScene;

import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

	@Test
	public void startShowsTheStartMenuWithTheBanner() {
		GameHost host = new GameHost();
		host.play(1);

		assertTrue(host.scene() instanceof StartMenuScene);
		List<String> texts = GameHost.texts(host.scene());
		assertTrue(texts.contains("SOPWITH"));
		assertTrue(texts.contains("Music and SFX by Martin Holm"));
		assertTrue(texts.contains("Single-player"));
		assertTrue(texts.contains("Multi-player"));
		assertTrue(host.adShown());
		// The game starts muted, so the button first shows the sound-off region.
		assertEquals(ResourceManager.getInstance().soundOffTextureRegion, soundButtonRegion(host));
	}

	@Test
	public void soundButtonUnmutesWithMusicAndMutesAgain() throws Exception {
		GameHost host = new GameHost();
		SoundPool soundPool = GameHost.soundPool();
		// Music-loop playbacks already recorded by Robolectric's SoundPool shadow are counted
		// first, so exactly one new playback is expected after unmuting.
		int musicPlays = shadowOf(soundPool).getResourcePlaybacks(R.raw.music_loop).size();
		assertTrue(sfxPool.getInstance().isMuted());

		host.touch(740, 420);
		assertFalse(sfxPool.getInstance().isMuted());
		assertEquals(musicPlays + 1, shadowOf(soundPool).getResourcePlaybacks(R.raw.music_loop).size());
		assertEquals(ResourceManager.getInstance().soundOnTextureRegion, soundButtonRegion(host));

		host.touch(740, 420);
		assertTrue(sfxPool.getInstance().isMuted());
		assertEquals(ResourceManager.getInstance().soundOffTextureRegion, soundButtonRegion(host));
	}

	private static ITextureRegion soundButtonRegion(GameHost host) {
		List<Button> buttons = GameHost.findAll(host.scene(), Button.class);
		// The start menu must hold exactly one Button, which is taken to be the sound button.
		assertEquals(1, buttons.size());
		return buttons.get(0).getTextureRegion();
	}
}
