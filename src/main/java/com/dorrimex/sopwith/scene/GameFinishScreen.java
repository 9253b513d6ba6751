/*
 * Shows the end-of-level screen over the game. It compares the score with the stored highscore for
 * the level, records progress after a win, writes the save, and builds a title, score lines and
 * one button. The button leads to the next level, back to the start menu, or into a retry of the
 * same level.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;
import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.hud.Button;
import com.dorrimex.sopwith.sfxPool;
import com.dorrimex.sopwith.utility.LevelSave;
import com.dorrimex.sopwith.utility.Levels;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class GameFinishScreen extends AlfaBackgroundScene {

	public GameFinishScreen(final GameCore game, boolean won) {
		super();

		final ResourceManager resourceManager = ResourceManager.getInstance();
		
		final LevelSave lvlsave = Levels.loadSave();
		// The save's highscores array is indexed from zero, so level 1 uses slot 0. The old value
		// is kept here so the "previous highest" line can show it after the slot is overwritten.
		final int highscore = lvlsave.highscores[game.getLevel() - 1];
		final boolean isHighscore;
		
		
		// -999 marks a level without a saved highscore
		if ((highscore == -999) || (highscore <= game.getScore())) {
			lvlsave.highscores[game.getLevel() - 1] = game.getScore();
			isHighscore = true;
		}
		else isHighscore = false;

		Button continueButton = new Button(400, 120, resourceManager.emptyButtonTexture, resourceManager.getVBOM());
		final int targetLevel;

		String text = "";
		String subText = "";

		if (won) {

			// Progress is read back from the activity after nextLevel, and that value is what the
			// save stores as the level reached.
			BaseActivity.getInstance().nextLevel();
			lvlsave.levelReached = BaseActivity.getInstance().getLevel();

			sfxPool.getInstance().gameWon();

			text = "VICTORY!";

			// The button only offers the next level when the activity's level is at least one past
			// the level just played; otherwise targetLevel is -1 and the button returns to the
			// start menu.
			if ((game.getLevel() + 1) <= BaseActivity.getInstance().getLevel())
			{
				subText = "next level";
				targetLevel = game.getLevel() + 1;
			}
			else
			{
				subText = "continue";
				targetLevel = -1;
			}

		}
		else {
			sfxPool.getInstance().gameOver();
			text = "DEFEAT";
			subText = "retry";
			// After a defeat the button replays the same level.
			targetLevel = game.getLevel();
		}
		
		// The save is written once, after the highscore and progress updates, for wins and defeats
		// alike.
		Levels.save(lvlsave);

		Text titleText = new Text(400, 360,
				ResourceManager.getInstance().font, text, 100,
				new TextOptions(HorizontalAlign.CENTER),
				resourceManager.getVBOM());

		titleText.setScale(1.8f);
		
		attachChild(titleText);

		continueButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(Button pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Clicks during the opening delay are ignored, so a tap still in progress when the
				// screen appears cannot press the button.
				if (isBlocked())
					return;
				if (targetLevel != -1)
					BaseActivity.getInstance().setCurrentScene(new GameScene(targetLevel));
				else BaseActivity.getInstance().setCurrentScene(new StartMenuScene());

			}
		});

		// These coordinates are relative to the button, because the text is attached to it.
		Text buttonText = new Text(110, 45,
				resourceManager.font, subText, 100,
				new TextOptions(HorizontalAlign.CENTER),
				resourceManager.getVBOM());

		buttonText.setScale(0.8f);
		
		continueButton.attachChild(buttonText);
		
		
		attachChild(continueButton);
		registerTouchArea(continueButton);
		
		
		
		String sc = String.valueOf(game.getScore()),
				hs = String.valueOf(highscore),
				message;
		
		if (isHighscore) {
			message = sc + " is the new highscore!";
			Text messageText = new Text(400, 280,
					resourceManager.font, message, 100,
					new TextOptions(HorizontalAlign.CENTER),
					resourceManager.getVBOM());
			attachChild(messageText);
			
			// The "previous highest" line is skipped when the level had no stored highscore
			// before.
			if (highscore != -999) {
				message = "previous highest : " + hs;
				messageText = new Text(400, 230,
						resourceManager.font, message, 100,
						new TextOptions(HorizontalAlign.CENTER),
						resourceManager.getVBOM());
				attachChild(messageText);
			}
			
		}else {
			
			message = "highscore : " + hs;
			Text messageText = new Text(400, 230,
					resourceManager.font, message, 100,
					new TextOptions(HorizontalAlign.CENTER),
					resourceManager.getVBOM());
			attachChild(messageText);
			
			message = "score : " + sc;
			messageText = new Text(400, 280,
					resourceManager.font, message, 100,
					new TextOptions(HorizontalAlign.CENTER),
					resourceManager.getVBOM());
			attachChild(messageText);
		}
	}
	
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		if (!(this.isBlocked())) {
			
		}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
}
