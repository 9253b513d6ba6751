package org.andengine.entity.primitive;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's LineLoop: a LineChain whose last point joins the first. */
public class LineLoop extends LineChain {

	public LineLoop(final float pX, final float pY, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pCapacity, pVertexBufferObjectManager);
	}
}
