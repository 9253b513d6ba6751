/*
 * Holds a crater shape as x offsets paired with y changes and adds it into a height array around a
 * chosen column.
 */
package com.dorrimex.sopwith.utility;

import java.util.Random;

public class ExplosionPattern {

	private int[] xMapping;
	private float[] yBlastMapping;
	
	public ExplosionPattern(int[] xMapping, float[] yBlastMapping) {
		this.xMapping = xMapping;
		this.yBlastMapping = yBlastMapping;
	}

	public ExplosionPattern(int radius) {
		xMapping = new int[radius*2];
		yBlastMapping = new float[radius*2];
		
		for (int i = 0; i < 2*radius; i++) {
			// The offsets run from -radius to radius-1, so the shape covers 2*radius columns.
			xMapping[i] = i-radius;
		}
		
		for (int i = 0; i < yBlastMapping.length; i++) {
			// Half a sine wave, negated so that heights drop; radius 2 gives 0, -1.41, -2 and
			// -1.41.
			yBlastMapping[i] = -(float)(radius*Math.sin(((double)i/yBlastMapping.length)*Math.PI)); 
		}
	}

	public void makeFuzzy(int amount) {
		Random r = new Random();
		for (int i = 0; i < yBlastMapping.length; i++) {
			// amount must be positive, because Random.nextInt rejects 0. Each point sinks by a
			// further 0 to amount-1.
			yBlastMapping[i] -=  r.nextInt(amount);
		}
	}
	
	public int getWidth() {
		return xMapping.length+1;
	}
	
	public void apply(int x, float[] coordinates) {
		for (int i = 0; i < xMapping.length; i++) {
			// The caller must keep x-radius at or above 0 and x+radius-1 inside the array.
			coordinates[xMapping[i]+x] += yBlastMapping[i]; 
		}
		
	}
}
