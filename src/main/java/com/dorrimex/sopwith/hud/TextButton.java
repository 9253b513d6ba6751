/*
 * Draws a tappable square or rectangular button from a shared texture, with a centred label and an
 * optional smaller description below it. A touch down calls the listener at once while the button
 * is enabled, and setEnable dims the sprite and its last attached child. setText and
 * setDescription change the labels after construction.
 */
package com.dorrimex.sopwith.hud;

import com.dorrimex.sopwith.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class TextButton extends Sprite {

	
	Text descText;
	Text centerText;
	
	public interface OnClickListener {
		public void onClick(final TextButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private OnClickListener onClickListener;
	boolean isEnabled = true;
	
	/**
	 * Square button: the label sits at the centre, size / 2 on both axes, with room for 100
	 * characters.
	 */
	public TextButton(float pX, float pY, float size, String text, VertexBufferObjectManager pVertexBufferObjectManager){
		super(pX, pY, size, size, ResourceManager.getInstance().emptySquareTexture, pVertexBufferObjectManager);
		
		centerText = new Text(
				size/2, 
				size/2, 
				ResourceManager.getInstance().font, 
				text, 
	            100, 
	            new TextOptions(HorizontalAlign.CENTER), 
	            ResourceManager.getInstance().getVBOM());
		attachChild(centerText);
	}
	
	/**
	 * Square button with a description: the label is shrunk to 0.75 and the description is added
	 * after it, so the description becomes the last child.
	 */
	public TextButton(float pX, float pY, float size, String text, String description, VertexBufferObjectManager pVertexBufferObjectManager){
		super(pX, pY, size, size, ResourceManager.getInstance().emptySquareTexture, pVertexBufferObjectManager);
		
		centerText = new Text(
				size/2, 
				size/2, 
				ResourceManager.getInstance().font, 
				text, 
	            100, 
	            new TextOptions(HorizontalAlign.CENTER), 
	            ResourceManager.getInstance().getVBOM());
		centerText.setScale(0.75f);
		attachChild(centerText);
		
		setDescription(description);
	}
	
	/**
	 * Rectangular button drawn on the button texture rather than the square one, with its label
	 * centred on both axes.
	 */
	public TextButton(float pX, float pY, float sizex, float sizey,
			String text, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, sizex, sizey, ResourceManager.getInstance().emptyButtonTexture, pVertexBufferObjectManager);
		
		centerText = new Text(
				sizex/2, 
				sizey/2, 
				ResourceManager.getInstance().font, 
				text, 
	            100, 
	            new TextOptions(HorizontalAlign.CENTER), 
	            ResourceManager.getInstance().getVBOM());
		attachChild(centerText);
	}

	
	public void setText(String text){
		centerText.setText(text);
	}
	
	/**
	 * Creates the description on the first call, at half the width and a quarter of the height,
	 * scaled to 0.55. Each later call only replaces its string.
	 */
	public void setDescription(String text) {
		if (descText != null) {
			descText.setText(text);
		} else {
			descText = new Text(
					super.getWidth() / 2, 
					super.getHeight() / 4, 
					ResourceManager.getInstance().font, 
					text, 
		            100, 
		            new TextOptions(HorizontalAlign.CENTER), 
		            ResourceManager.getInstance().getVBOM());
			descText.setScale(.55f);
			attachChild(descText);
		}
	}
	
	public void setOnClickListener(OnClickListener pOnClickListener) {
		this.onClickListener = pOnClickListener;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		// Clicks fire on touch down, not on release, and never while disabled; every event is
		// reported as handled either way.
		if(sceneTouchEvent.isActionDown() && isEnabled) {
			if (onClickListener != null)
				onClickListener.onClick(this, touchAreaLocalX, touchAreaLocalY);
		}
		return true;
	}
	
	/**
	 * Disabling dims the sprite to 0.3 and its last child to 0.5. The last child is the
	 * description when one has been added, otherwise the centre label.
	 */
	public void setEnable(boolean enable){
		isEnabled = enable;
		if (enable){
			this.setAlpha(1);
			this.getLastChild().setAlpha(1);
		}
		else{
			this.setAlpha(0.3f);
			this.getLastChild().setAlpha(0.5f);
		}
	}
}
