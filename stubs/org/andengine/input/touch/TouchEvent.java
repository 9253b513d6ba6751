package org.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for AndEngine's TouchEvent: an action at a point, in the receiving scene's coordinates. */
public class TouchEvent {

	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;

	private float x, y;
	private final int action;

	/**
	 * No pointer id or MotionEvent is kept, unlike AndEngine's TouchEvent, which carries both.
	 */
	public TouchEvent(final float pX, final float pY, final int pAction) {
		x = pX;
		y = pY;
		action = pAction;
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public int getAction() { return action; }

	public void offset(final float pDeltaX, final float pDeltaY) {
		x += pDeltaX;
		y += pDeltaY;
	}

	public boolean isActionDown() { return action == ACTION_DOWN; }
	public boolean isActionUp() { return action == ACTION_UP; }
	public boolean isActionMove() { return action == ACTION_MOVE; }
	public boolean isActionCancel() { return action == ACTION_CANCEL; }
	public boolean isActionOutside() { return action == ACTION_OUTSIDE; }
}
