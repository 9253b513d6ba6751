/*
 * Renders a two-tile touch button whose tile follows its pressed state and reports a click to an
 * optional listener. Touch events in onAreaTouched drive changeState, which switches between the
 * NORMAL and PRESSED tiles. A click fires only on an up that follows a down on this button, and
 * contains makes a hidden button refuse touches.
 */
package com.dorrimex.sopwith.hud;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Button extends TiledSprite {

	/**
	 * Each state maps to a tile of the texture region: index 0 for NORMAL and 1 for PRESSED, so
	 * the region needs at least two tiles.
	 */
	public enum State {
		NORMAL(0),
		PRESSED(1);
		
		private final int tiledTextureRegionIndex;
		
		private State(final int pTiledTextureRegionIndex) {
			this.tiledTextureRegionIndex = pTiledTextureRegionIndex;
		}
		
		public int getTiledTextureRegionIndex() {
			return this.tiledTextureRegionIndex;
		}
	}
	
	public interface OnClickListener {
		public void onClick(final Button pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
	
	private State state;
	private OnClickListener onClickListener;
	
	public Button(float pX, float pY, TiledTextureRegion buttonTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, buttonTextureRegion, vertexBufferObjectManager);
		// The state field starts as null, so this first call always differs from it and sets tile
		// 0.
		this.changeState(State.NORMAL);
	}

	@Override
	public boolean contains(float pX, float pY){
	    if (!this.isVisible())
	    	return false;
	    else
	    	return super.contains(pX, pY);
	}
	
	public boolean isPressed() {
		if (state == State.PRESSED)
			return true;
		else
			return false;
	}
	
	public State getState() {
		return state; 
	}
	
	public void setOnClickListener(OnClickListener pOnClickListener) {
		this.onClickListener = pOnClickListener;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		// Cancel or outside events reset the button without a click, so sliding off drops the
		// press.
		if(sceneTouchEvent.isActionDown()) {
			this.changeState(State.PRESSED);
		} else if(sceneTouchEvent.isActionCancel() || sceneTouchEvent.isActionOutside()) {
			this.changeState(State.NORMAL);
		} else if(sceneTouchEvent.isActionUp()) {
			// The PRESSED check stops an up that began elsewhere from clicking, and the state
			// resets before the listener runs.
			if(this.state == State.PRESSED) {
				this.changeState(State.NORMAL);
				if(this.onClickListener != null) {
					this.onClickListener.onClick(this, touchAreaLocalX, touchAreaLocalY);
				}
			}
		}
		// Every event is reported as handled.
		return true;
	}
	
	/**
	 * The tile is updated only on a real change, so repeated down or up events do nothing.
	 */
	private void changeState(State pState) {
		if(pState != this.state) {
			this.state = pState;
			this.setCurrentTileIndex(this.state.getTiledTextureRegionIndex());
		}
	}
}
