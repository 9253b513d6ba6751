/*
 * Wraps one Text child in an Entity so HUD code can place a label and replace its string through
 * setText.
 */
package com.dorrimex.sopwith.hud;

import com.dorrimex.sopwith.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class Indicator extends Entity{
	
	private Text text;
	
	public Indicator(float pX, float pY){
		ResourceManager resourceManager = ResourceManager.getInstance();
				
		// The text starts as "0", left-aligned, with room for 100 characters, which later strings
		// must fit.
		text = new Text(
				pX, 
				pY, 
				resourceManager.font, 
				"0", 
	            100, 
	            new TextOptions(HorizontalAlign.LEFT), 
	            resourceManager.getVBOM());
		
	    attachChild(text);
	}
	/**
	 * Same as the first constructor, but with a chosen start string and alignment.
	 */
	public Indicator(float pX, float pY, String string, HorizontalAlign horiz){
		ResourceManager resourceManager = ResourceManager.getInstance();
		
		text = new Text(
				pX, 
				pY, 
				resourceManager.font, 
				string, 
	            100, 
	            new TextOptions(horiz), 
	            resourceManager.getVBOM());
		
	    attachChild(text);
	}
	
	public void setText(CharSequence str){
		text.setText(str);
	}
}
