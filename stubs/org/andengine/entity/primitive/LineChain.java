package org.andengine.entity.primitive;

import org.andengine.entity.primitive.vbo.ILineChainVertexBufferObject;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's LineChain: up to a fixed number of points, kept in mXs and mYs with
 * mIndex points in use. There is no vertex buffer, so onUpdateVertices has nothing to do.
 */
public abstract class LineChain extends Shape {

	protected final float[] mXs;
	protected final float[] mYs;
	protected int mIndex;

	public LineChain(final float pX, final float pY, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, 1, pCapacity, pVertexBufferObjectManager, DrawType.STATIC);
	}

	public LineChain(final float pX, final float pY, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		this(pX, pY, 1, pCapacity, pVertexBufferObjectManager, pDrawType);
	}

	public LineChain(final float pX, final float pY, final float pLineWidth, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pLineWidth, pCapacity, pVertexBufferObjectManager, DrawType.STATIC);
	}

	/**
	 * The line width and draw type are ignored here, while AndEngine's LineChain keeps the width
	 * and uses the draw type for its vertex buffer.
	 */
	public LineChain(final float pX, final float pY, final float pLineWidth, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		setOffsetCenter(0, 0);
		mXs = new float[pCapacity];
		mYs = new float[pCapacity];
	}

	/**
	 * The given buffer is dropped here, unlike AndEngine, which draws with it.
	 */
	public LineChain(final float pX, final float pY, final float pLineWidth, final int pCapacity,
			final ILineChainVertexBufferObject pLineChainVertexBufferObject) {
		this(pX, pY, pLineWidth, pCapacity, null, DrawType.STATIC);
	}

	public void add(final float pX, final float pY) {
		if (mIndex == mXs.length) {
			throw new IllegalStateException("This chain is already full.");
		}
		mXs[mIndex] = pX;
		mYs[mIndex] = pY;
		mIndex++;
		onUpdateVertices();
	}

	public float getY(final int pIndex) {
		return mYs[pIndex];
	}

	public void setY(final int pIndex, final float pY) {
		mYs[pIndex] = pY;
		onUpdateVertices();
	}

	protected void onUpdateVertices() {
	}
}
