/*
 * Throttle control: touches on the sprite move an attached level marker to one of five fixed
 * heights and set the plane's motor level to match, from 0 to 4.
 */
package com.dorrimex.sopwith.hud;

import com.dorrimex.sopwith.scene.GameCore;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Slider extends Sprite{
	
	private static final float TOP = 160;
	private static final float BOTTOM = 40;
	private static final float STEP = 30;
	
	private Sprite level;
	
	private GameCore gameScene;
	
	public Slider(GameCore gameScene, float pX, float pY, 
			ITextureRegion pTextureRegion, ITextureRegion levelTextureRegion, 
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		
		this.gameScene = gameScene;
		
		level = new Sprite(45, 0, levelTextureRegion, vertexBufferObjectManager);
		attachChild(level);
		
		initialize();
	}
	
	
	/**
	 * Snaps a Y to a step: above TOP gives level 4 at 160, at or below BOTTOM gives level 0 at 40,
	 * otherwise the level is the floor of (y - 40) / 30. For example, y 100 gives level 2 at 100,
	 * and y 155 gives level 3 at 130.
	 */
	private void setDiscretePosition(float pY) {
		int level;
		float position;
		if (pY > TOP){
			level = 4;
			position = TOP ;
		} else if (pY <= BOTTOM){
			level = 0;
			position = BOTTOM;
		} else {
			level = (int) ((pY - BOTTOM) / STEP);
			position =  level*STEP + BOTTOM;
		}
		gameScene.getPlane().setMotorLevel(level);
		this.level.setY(position);
	}
	    
	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		if(sceneTouchEvent.isActionMove() || sceneTouchEvent.isActionDown()) {          
            // The touch's scene Y, not touchAreaLocalY, is the value compared with TOP and BOTTOM.
            this.setDiscretePosition(sceneTouchEvent.getY());
		}
	    return super.onAreaTouched(sceneTouchEvent, touchAreaLocalX, touchAreaLocalY);
	}
	
	/**
	 * Moves the marker to BOTTOM without changing the plane's motor level.
	 */
	public void initialize(){
		level.setY(BOTTOM);
	}
}
