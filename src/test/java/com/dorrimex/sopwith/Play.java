package com.dorrimex.sopwith;

import com.dorrimex.sopwith.hud.Button;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in Robolectric, the Android host, plays a few seconds of frames and prints
 * what the screen shows: mvn -q test -Dtest=Play
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		GameHost host = new GameHost();
		host.play(3);
		Scene scene = host.scene();
		System.out.println("Scene: " + scene.getClass().getSimpleName()
				+ (host.adShown() ? ", with the ad banner" : ""));
		for (Text text : GameHost.findAll(scene, Text.class)) {
			float[] at = text.convertLocalCoordinatesToSceneCoordinates(text.getWidth() / 2, text.getHeight() / 2);
			System.out.printf("  \"%s\" at (%.0f, %.0f)%n", text.getText(), at[0], at[1]);
		}
		for (Button button : GameHost.findAll(scene, Button.class)) {
			System.out.printf("  sound button (%s) at (%.0f, %.0f)%n", sfxPool.getInstance().isMuted() ? "muted" : "on",
					button.getX(), button.getY());
		}
	}
}
