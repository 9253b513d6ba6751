package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's PhysicsHandler: while enabled, each update adds acceleration to the
 * velocity and then moves its entity by the velocity, both scaled by the frame's seconds.
 */
public class PhysicsHandler implements IUpdateHandler {

	private final Entity entity;
	private boolean enabled = true;
	private float velocityX, velocityY, accelerationX, accelerationY;

	public PhysicsHandler(final Entity pEntity) {
		entity = pEntity;
	}

	public void setEnabled(final boolean pEnabled) { enabled = pEnabled; }

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		velocityX = pVelocityX;
		velocityY = pVelocityY;
	}

	public void setAccelerationY(final float pAccelerationY) { accelerationY = pAccelerationY; }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!enabled) {
			return;
		}
		velocityX += accelerationX * pSecondsElapsed;
		velocityY += accelerationY * pSecondsElapsed;
		entity.setPosition(entity.getX() + velocityX * pSecondsElapsed, entity.getY() + velocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
		velocityX = velocityY = accelerationX = accelerationY = 0;
	}
}
