package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Scene: the root of an entity tree, with an optional child scene shown
 * over it, touch areas and a scene touch listener. A modal child scene stops this scene's updates
 * and touches while it is set.
 */
public class Scene extends Entity {

	private Scene childScene;
	private boolean childSceneModalUpdate, childSceneModalTouch;
	private final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener onSceneTouchListener;
	private boolean touchAreaBindingOnActionDownEnabled;
	private ITouchArea boundTouchArea;

	/** Nothing is drawn, so the background is not kept. */
	public void setBackground(final Background pBackground) { }
	public void setBackgroundEnabled(final boolean pEnabled) { }

	public Scene getChildScene() { return childScene; }

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
			final boolean pModalTouch) {
		childScene = pChildScene;
		childSceneModalUpdate = pModalUpdate;
		childSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() { childScene = null; }

	public void registerTouchArea(final ITouchArea pTouchArea) { touchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return touchAreas.remove(pTouchArea); }

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { onSceneTouchListener = pListener; }

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		touchAreaBindingOnActionDownEnabled = pEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene child = childScene;
		if (child == null || !childSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A touch bound on action down goes to its area until the finger lifts. Otherwise the child
	 * scene is asked first, then the touch areas in the order they were registered, then the scene
	 * touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (!pSceneTouchEvent.isActionDown() && boundTouchArea != null) {
			final ITouchArea bound = boundTouchArea;
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				boundTouchArea = null;
			}
			if (onAreaTouchEvent(pSceneTouchEvent, bound)) {
				return true;
			}
		}
		final Scene child = childScene;
		if (child != null) {
			if (child.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if (childSceneModalTouch) {
				return false;
			}
		}
		for (final ITouchArea touchArea : new ArrayList<ITouchArea>(touchAreas)) {
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if (touchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					boundTouchArea = touchArea;
				}
				return true;
			}
		}
		return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(),
				pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
