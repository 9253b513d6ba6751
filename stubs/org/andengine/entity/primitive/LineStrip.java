package org.andengine.entity.primitive;

import org.andengine.entity.primitive.vbo.ILineChainVertexBufferObject;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's LineStrip: a LineChain. */
public class LineStrip extends LineChain {

	public LineStrip(final float pX, final float pY, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pCapacity, pVertexBufferObjectManager);
	}

	public LineStrip(final float pX, final float pY, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pCapacity, pVertexBufferObjectManager, pDrawType);
	}

	public LineStrip(final float pX, final float pY, final float pLineWidth, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pLineWidth, pCapacity, pVertexBufferObjectManager);
	}

	public LineStrip(final float pX, final float pY, final float pLineWidth, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pLineWidth, pCapacity, pVertexBufferObjectManager, pDrawType);
	}

	public LineStrip(final float pX, final float pY, final float pLineWidth, final int pCapacity,
			final ILineChainVertexBufferObject pLineChainVertexBufferObject) {
		super(pX, pY, pLineWidth, pCapacity, pLineChainVertexBufferObject);
	}
}
