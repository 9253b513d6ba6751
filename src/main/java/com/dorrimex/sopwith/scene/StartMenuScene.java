/*
 * Builds the main menu: a scaled title, a small credit line, a sound toggle and two text buttons
 * that each replace the current scene through BaseActivity. The sound toggle is two Buttons at the
 * same spot, and only one is attached and registered at a time. Each click handler mutes or
 * unmutes the shared sfxPool and swaps itself for the other button. Which button starts visible
 * comes from sfxPool's muted state when the scene is built. The constructor also starts the menu
 * music.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.hud.Button;
import com.dorrimex.sopwith.hud.TextButton;
import com.dorrimex.sopwith.multiplayer.MultiplayerMenuScene;
import com.dorrimex.sopwith.multiplayer.NoWifiScene;
import com.dorrimex.sopwith.sfxPool;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class StartMenuScene extends DelayedMenuScene {

	// ===========================================================
	// Constructors
	// ===========================================================

	public StartMenuScene() {
		final Text sopwithText = new Text(400, 340, ResourceManager.getInstance().font, "SOPWITH", 100,
				new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().getVBOM());
		sopwithText.setScale(1.9f);
		this.attachChild(sopwithText);

		Text artText = new Text(0, 0, ResourceManager.getInstance().font, "Music and SFX by Martin Holm", 100,
				new TextOptions(HorizontalAlign.LEFT), ResourceManager.getInstance().getVBOM());
		artText.setScale(0.5f);
		// Scaling by 0.5 about the centre halves the visible width, so centring at 10 +
		// getWidth()/4 puts the left edge 10 units in; for a width of 400, x is 110 and the
		// visible text spans 10 to 210.
		artText.setPosition(10+artText.getWidth()/4, 10);
				this.attachChild(artText);

		// The unmute button shows the sound-off texture, the mute button the sound-on texture, so
		// the icon shows the current state.
		final Button unmuteSoundButton = new Button(740, 420,
				ResourceManager.getInstance().soundOffTextureRegion, ResourceManager.getInstance().getVBOM());
		final Button muteSoundButton = new Button(740, 420,
				ResourceManager.getInstance().soundOnTextureRegion, ResourceManager.getInstance().getVBOM());
		muteSoundButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(Button pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				sfxPool.getInstance().muteSounds();

				// Detaching alone would leave the old button's touch area registered, so a hidden
				// button could still fire; both steps are needed on every swap.
				pButtonSprite.detachSelf();
				unregisterTouchArea(pButtonSprite);
				attachChild(unmuteSoundButton);
				registerTouchArea(unmuteSoundButton);
			}

		});
		unmuteSoundButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(Button pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				sfxPool.getInstance().unmuteSounds();

				pButtonSprite.detachSelf();
				unregisterTouchArea(pButtonSprite);
				attachChild(muteSoundButton);
				registerTouchArea(muteSoundButton);
			}

		});

		// Only the button matching the current muted state is attached, so a menu reopened after
		// muting shows the sound-off icon.
		if (sfxPool.getInstance().isMuted()) {
			this.attachChild(unmuteSoundButton);
			this.registerTouchArea(unmuteSoundButton);
		} else {
			this.attachChild(muteSoundButton);
			this.registerTouchArea(muteSoundButton);
		}

		sfxPool.getInstance().startMenu();

		TextButton multiplayer = new TextButton(400, 130, 400, 90, "Multi-player", ResourceManager.getInstance().getVBOM());
		multiplayer.setOnClickListener(new TextButton.OnClickListener() {
            @Override
            public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// With no network the player gets NoWifiScene instead of the multiplayer menu.
				if (BaseActivity.getInstance().isConnectedToNetwork()) {
					BaseActivity.getInstance().setCurrentScene(new MultiplayerMenuScene());
				} else {
					BaseActivity.getInstance().setCurrentScene(new NoWifiScene());
				}
            }
        });
		this.attachChild(multiplayer);
		this.registerTouchArea(multiplayer);

		TextButton singleplayer = new TextButton(400, 230, 400, 90, "Single-player", ResourceManager.getInstance().getVBOM());
		singleplayer.setOnClickListener(new TextButton.OnClickListener() {
			@Override
			public void onClick(TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				BaseActivity.getInstance().setCurrentScene(new LevelMenuScene());
			}
		});
		this.attachChild(singleplayer);
		this.registerTouchArea(singleplayer);


	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touches are passed on to the superclass whether or not the scene is blocked.
		if (!this.isBlocked())
        {
        }

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
}
