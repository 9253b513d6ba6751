package org.andengine.engine.handler;

/** Stand-in for AndEngine's IUpdateHandler: called once per frame with the frame's seconds. */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
