/*
 * Contract for objects that take hits, can be destroyed and carry a score value.
 */
package com.dorrimex.sopwith.entity;

public interface Damageable {
	public void damage(float hit);
	public float getStrength();
	public void destroy();
	public boolean isDestroyed();
	public int getScorePoints();
}
