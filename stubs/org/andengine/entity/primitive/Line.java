package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Line from (x1,y1) to (x2,y2) in its parent's space. Its position is
 * the first point, and its outline for collisions is the segment itself.
 */
public class Line extends Shape {

	public Line(final float pX1, final float pY1, final float pX2, final float pY2,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX1, pY1, pX2, pY2, 1, pVertexBufferObjectManager);
	}

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1, pVertexBufferObjectManager);
		setOffsetCenter(0, 0);
	}

	@Override
	public float[] getSceneVertices() {
		final float[] vertices = { 0, 0, mWidth, mHeight };
		getLocalToSceneTransformation().transform(vertices);
		return vertices;
	}
}
