package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.transformation.Transformation;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Entity (anchor-centre coordinates): a node in the scene tree, drawn by
 * nothing. The position is the entity's centre in its parent's space, y up; its own space runs
 * from (0,0) at the bottom-left to (width,height), and a plain Entity has size 0. Rotation is in
 * degrees, clockwise. Offset, rotation and scale centres are fractions of the size.
 */
public class Entity implements IUpdateHandler {

	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();

	protected float mX, mY, mWidth, mHeight;
	private float rotation, scaleX = 1, scaleY = 1;
	private float offsetCenterX = 0.5f, offsetCenterY = 0.5f;
	private float rotationCenterX = 0.5f, rotationCenterY = 0.5f;
	private float scaleCenterX = 0.5f, scaleCenterY = 0.5f;
	private float alpha = 1;
	private boolean visible = true, ignoreUpdate, cullingEnabled;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// Position, size, rotation, scale

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(final float pX) { mX = pX; }
	public void setY(final float pY) { mY = pY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getRotation() { return rotation; }
	public void setRotation(final float pRotation) { rotation = pRotation; }

	public void setScaleY(final float pScaleY) { scaleY = pScaleY; }

	public void setScale(final float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	public void setOffsetCenter(final float pX, final float pY) {
		offsetCenterX = pX;
		offsetCenterY = pY;
	}

	public void setOffsetCenterY(final float pY) { offsetCenterY = pY; }
	public void setRotationCenterX(final float pX) { rotationCenterX = pX; }

	// Colour and flags

	public void setColor(final Color pColor) {
		alpha = pColor.getAlpha();
	}

	/** Nothing is drawn, so only the alpha of a colour is kept. */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		alpha = pAlpha;
	}

	public float getAlpha() { return alpha; }
	public void setAlpha(final float pAlpha) { alpha = pAlpha; }

	public boolean isVisible() { return visible; }
	public void setVisible(final boolean pVisible) { visible = pVisible; }

	public boolean isCullingEnabled() { return cullingEnabled; }
	public void setCullingEnabled(final boolean pCullingEnabled) { cullingEnabled = pCullingEnabled; }

	public boolean isIgnoreUpdate() { return ignoreUpdate; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { ignoreUpdate = pIgnoreUpdate; }

	// Tree

	public Entity getParent() { return parent; }

	public void attachChild(final Entity pEntity) {
		if (pEntity.parent != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent: '"
					+ pEntity.parent.getClass().getSimpleName() + "'. New parent: '" + getClass().getSimpleName() + "'!");
		}
		children.add(pEntity);
		// Only the parent link is set. AndEngine's attachChild also calls onAttached on the child,
		// and its detachChild calls onDetached; this Entity has neither hook.
		pEntity.parent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (!children.remove(pEntity)) {
			return false;
		}
		pEntity.parent = null;
		return true;
	}

	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	public int getChildCount() { return children.size(); }
	public Entity getChildByIndex(final int pIndex) { return children.get(pIndex); }
	public Entity getLastChild() { return children.isEmpty() ? null : children.get(children.size() - 1); }

	// Updates

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!ignoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs the update handlers, then the children. Children attached meanwhile run too. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < updateHandlers.size(); i++) {
			updateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		for (int i = 0; i < children.size(); i++) {
			children.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Does nothing here, unlike AndEngine's Entity, whose reset restores defaults such as
	 * visibility, rotation, scale and colour.
	 */
	@Override
	public void reset() {
	}

	// Coordinates

	public Transformation getLocalToParentTransformation() {
		final Transformation t = new Transformation();
		final float scx = scaleCenterX * mWidth, scy = scaleCenterY * mHeight;
		t.postTranslate(-scx, -scy).postScale(scaleX, scaleY).postTranslate(scx, scy);
		final float rcx = rotationCenterX * mWidth, rcy = rotationCenterY * mHeight;
		t.postTranslate(-rcx, -rcy).postRotate(rotation).postTranslate(rcx, rcy);
		return t.postTranslate(mX - offsetCenterX * mWidth, mY - offsetCenterY * mHeight);
	}

	public Transformation getLocalToSceneTransformation() {
		final Transformation t = getLocalToParentTransformation();
		for (Entity p = parent; p != null; p = p.parent) {
			t.postConcat(p.getLocalToParentTransformation());
		}
		return t;
	}

	public Transformation getSceneToLocalTransformation() {
		return getLocalToSceneTransformation().invert();
	}

	private static float[] transform(final Transformation pTransformation, final float... pCoordinates) {
		final float[] result = pCoordinates.clone();
		pTransformation.transform(result);
		return result;
	}

	public float[] convertLocalCoordinatesToParentCoordinates(final float pX, final float pY) {
		return transform(getLocalToParentTransformation(), pX, pY);
	}

	public float[] convertLocalCoordinatesToParentCoordinates(final float[] pCoordinates) {
		return transform(getLocalToParentTransformation(), pCoordinates);
	}

	public float[] convertParentCoordinatesToLocalCoordinates(final float pX, final float pY) {
		return transform(getLocalToParentTransformation().invert(), pX, pY);
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		return transform(getLocalToSceneTransformation(), pX, pY);
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		return transform(getSceneToLocalTransformation(), pX, pY);
	}

	// Collision

	/** The corners of this entity's outline in scene coordinates, as x,y pairs. */
	public float[] getSceneVertices() {
		return transform(getLocalToSceneTransformation(), 0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight);
	}

	/** True when the two outlines overlap (separating axis test on their scene corners). */
	public boolean collidesWith(final Entity pOther) {
		final float[] a = getSceneVertices();
		final float[] b = pOther.getSceneVertices();
		return !hasSeparatingAxis(a, b, a) && !hasSeparatingAxis(a, b, b);
	}

	private static boolean hasSeparatingAxis(final float[] pA, final float[] pB, final float[] pEdges) {
		for (int i = 0; i < pEdges.length; i += 2) {
			final int j = (i + 2) % pEdges.length;
			final float nx = pEdges[i + 1] - pEdges[j + 1];
			final float ny = pEdges[j] - pEdges[i];
			if (nx == 0 && ny == 0) {
				continue;
			}
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int k = 0; k < pA.length; k += 2) {
				final float p = pA[k] * nx + pA[k + 1] * ny;
				minA = Math.min(minA, p);
				maxA = Math.max(maxA, p);
			}
			for (int k = 0; k < pB.length; k += 2) {
				final float p = pB[k] * nx + pB[k + 1] * ny;
				minB = Math.min(minB, p);
				maxB = Math.max(maxB, p);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
