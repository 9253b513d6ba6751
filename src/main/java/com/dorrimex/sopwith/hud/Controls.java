/*
 * Builds the in-game heads-up display: flight buttons, a throttle slider and text indicators that
 * read the game scene on every frame. Button listeners and per-frame onManagedUpdate overrides
 * call into gameScene.getPlane() for turning, rolling, firing, bombing and AIFlight, while
 * indicators rebuild their text from the scene's score, lives and bomb count. The pause button,
 * bomb button and bomb counter are created only when the scene is not an MpGameScene. initialize
 * resets the slider and is called separately from construction.
 */
package com.dorrimex.sopwith.hud;

import com.dorrimex.sopwith.ResourceManager;
import com.dorrimex.sopwith.multiplayer.MpGameScene;
import com.dorrimex.sopwith.scene.GameCore;
import com.dorrimex.sopwith.scene.PauseMenuScreen;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.util.adt.align.HorizontalAlign;

public class Controls extends HUD {
	
	private ResourceManager resourceManager = ResourceManager.getInstance();
	
	private GameCore gameScene;
	
	/**
	 * Made once and reused: the pause button shows it as a child scene to pause and clears it to
	 * resume.
	 */
	private PauseMenuScreen pauseScreen; 
	
	private Button upButton;
	private Button downButton;
	private Button fireButton;
	private Button rollButton;
	private Button fireFullscreen;
	
	private Button homeButton;
	private Button pauseButton;
	private Button bombButton;
 	
	private Slider slider;
	
	private Indicator scoreIndicator;
	private Indicator liveIndicator;
	
	private Indicator bombIndicator;
	private Indicator planeStatusIndicator;
	
	public Controls(GameCore pGameScene){
		gameScene = pGameScene;
		
		pauseScreen = new PauseMenuScreen(gameScene);
		
		upButton = new Button(740, 180, resourceManager.upBtnTextureRegion, 
								resourceManager.getVBOM()){
			protected void onManagedUpdate(float pSecondsElapsed) {
		        super.onManagedUpdate(pSecondsElapsed);
		        // While held, up turns the plane by -200 per second of frame time and down by
		        // +200; at 0.02 s per frame that is a step of 4 on each update.
		        if (this.getState() == State.PRESSED) {
		        	gameScene.getPlane().rotate(-pSecondsElapsed * 200f);
				}
		   }
		};

	    downButton = new Button(740, 80, resourceManager.downBtnTextureRegion,
	    		resourceManager.getVBOM()){
	    	protected void onManagedUpdate(float pSecondsElapsed) {
	    		super.onManagedUpdate(pSecondsElapsed);
	    		if (this.getState() == State.PRESSED) {
	    			gameScene.getPlane().rotate(pSecondsElapsed * 200f);
	    		}
	    	}
	    };
	    
	    rollButton = new Button(740, 300, resourceManager.rollBtnTextureRegion,
	    		resourceManager.getVBOM());
		rollButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(Button pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				gameScene.getPlane().roll();
			}
		});
			    
	    // An invisible 560 by 480 button centred at 400, 240 lets a touch over most of the screen
	    // fire. Alpha 0 hides it but it still takes touches, since Button.contains checks only
	    // visibility.
	    fireFullscreen = new Button(560, 480, resourceManager.fireButtonTexture,
	    		resourceManager.getVBOM());
	    fireFullscreen.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(Button pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY){
				gameScene.getPlane().fire();
			}
		});
	    fireFullscreen.setSize(560,480);
	    fireFullscreen.setAlpha(0);
	    fireFullscreen.setPosition(400, 240);
	    
	    
	    slider = new Slider(gameScene, 60, 135, 
	    		resourceManager.sliderTextureRegion, 
	    		resourceManager.sliderLevelTextureRegion,
	    		resourceManager.getVBOM());

	    // Indicators rewrite their text on every update, so they follow the scene without any
	    // callbacks.
	    scoreIndicator = new Indicator(550, 10){
	    	protected void onManagedUpdate(float pSecondsElapsed) {
		        super.onManagedUpdate(pSecondsElapsed);
		        setText("score:" + gameScene.getScore());
	    	}
	    };
	    	    
	    liveIndicator = new Indicator(250, 10){
	    	protected void onManagedUpdate(float pSecondsElapsed) {
		        super.onManagedUpdate(pSecondsElapsed);
		        setText("lives:" + gameScene.getLives());
	    	}
	    };
	    
	    planeStatusIndicator = new Indicator(400, 50, "no bombs left", HorizontalAlign.CENTER){
	    	protected void onManagedUpdate(float pSecondsElapsed) {
		        super.onManagedUpdate(pSecondsElapsed);
		        // Hidden first, then shown by whichever condition holds; the stall check runs
		        // last, so "low speed!" replaces "no bombs left" when both apply.
		        setVisible(false);
		        if (gameScene.getPlane().getBombCount() == 0){
		        	setText("no bombs left");
		        	setVisible(true);
		        }
		        if (gameScene.getPlane().showWarningStall()){
		        	setText("low speed!");
		        	setVisible(true);
		        }
	    	}
	    };
	    
	    attachChild(planeStatusIndicator);
	    
        homeButton = new Button(160, 420, resourceManager.homeButtonTexture,
        		resourceManager.getVBOM()){
        	protected void onManagedUpdate(float pSecondsElapsed) {
	    		super.onManagedUpdate(pSecondsElapsed);
	    		// The home button shows only once the plane has no bombs left; while hidden,
	    		// Button.contains makes it ignore touches.
	    		if (gameScene.getPlane().getBombCount() == 0) {
	    			if (!this.isVisible()) {
	    				this.setVisible(true);
	    			}
	    		} else {
	    			if (this.isVisible()) {
	    				this.setVisible(false);
	    			}
	    		}
	    	}
	    };
		homeButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(Button pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				gameScene.getPlane().AIFlight();
			}
		});
		
    	registerTouchArea(homeButton);
	    attachChild(homeButton);
	    
	    fireButton = new Button(60, 300, resourceManager.fireButtonTexture,
	    		resourceManager.getVBOM());
	    fireButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(Button pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY){
				gameScene.getPlane().fire();
			}
		});
	    
	    // Multiplayer scenes get no pause button, bomb button or bomb counter, so those three
	    // fields stay null there.
	    if (!(gameScene instanceof MpGameScene)) {
	    	pauseButton = new Button(740, 420, resourceManager.pauseButtonTexture,
		        		resourceManager.getVBOM());
	    	pauseButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(Button pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Toggles pause and keeps the paused flag in step with the child scene. The
					// last two setChildScene arguments make the pause screen modal for updates and
					// touches, so the game below stops updating while still being drawn.
					if (gameScene.isPaused()) {
		                gameScene.clearChildScene();
		                gameScene.setPaused(false);
		            } else {
		            	gameScene.setChildScene(pauseScreen, false, true, true);
		            	gameScene.setPaused(true);
		            }				
				}
	    	});
	    	
	    	registerTouchArea(pauseButton);
	    	attachChild(pauseButton);
			    
		    bombButton = new Button(60, 420, resourceManager.bombBtnTextureRegion,
		    		resourceManager.getVBOM());
		    bombButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(Button pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					gameScene.getPlane().dropBomb();
				}
			});
		    
			registerTouchArea(bombButton);
			attachChild(bombButton);
			
	    	bombIndicator = new Indicator(140, 420){
	    		protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        setText("" + gameScene.getPlane().getBombCount());
			        // Shows the remaining bomb count and hides at zero, the same moment the home
			        // button appears.
			        if (gameScene.getPlane().getBombCount() != 0) {
			        	if (!this.isVisible()) {
		    				this.setVisible(true);
		    			}
			        } else {
			        	if (this.isVisible()) {
		    				this.setVisible(false);
			        	}
			        }
		    	}
		    };
		    attachChild(bombIndicator);
	    }
	    
		// Only registered areas receive touches; the indicators are attached without registration
		// because they take no input.
		registerTouchArea(fireButton);
		registerTouchArea(upButton);
		registerTouchArea(downButton);
		registerTouchArea(rollButton);
		registerTouchArea(slider);
		
		attachChild(fireButton);
		attachChild(upButton);
		attachChild(downButton);
		attachChild(rollButton);
		attachChild(slider);	
		attachChild(scoreIndicator);
		attachChild(liveIndicator);
		
		// The full-screen fire area is attached last, so it is drawn above the other controls,
		// though its alpha of 0 leaves them visible.
		registerTouchArea(fireFullscreen);
		attachChild(fireFullscreen);
	}
	
	/**
	 * Moves the slider marker back to its bottom position; the Slider constructor already did this
	 * once.
	 */
	public void initialize(){
		slider.initialize();
	}
	
	/**
	 * Calls fire() on every frame while either fire button is held, so firing runs at frame rate,
	 * and each button's click listener adds one more call on release.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        
        if (fireButton.isPressed() || fireFullscreen.isPressed())
        	gameScene.getPlane().fire();
   }
}
