/*
 * Extends the AndEngine LineStrip so callers can write points straight into the inherited mXs and
 * mYs arrays. Vertices are rebuilt only when the caller asks. add, setY, updateY and setXYs change
 * the arrays in place, and construct then calls onUpdateVertices once to push the whole batch.
 * After any edit, construct must be called before the change is drawn.
 */
package com.dorrimex.sopwith.utility;

import org.andengine.entity.primitive.LineStrip;
import org.andengine.entity.primitive.vbo.ILineChainVertexBufferObject;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FastLineStrip extends LineStrip {

	public FastLineStrip(float pX, float pY, int pMaximumLineCount,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pMaximumLineCount, pVertexBufferObjectManager);
	}

	public FastLineStrip(float pX, float pY, int pMaximumLineCount,
			VertexBufferObjectManager pVertexBufferObjectManager,
			DrawType pDrawType) {
		super(pX, pY, pMaximumLineCount, pVertexBufferObjectManager, pDrawType);
	}

	public FastLineStrip(float pX, float pY, float pLineWidth,
			int pMaximumLineCount,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pLineWidth, pMaximumLineCount,
				pVertexBufferObjectManager);
	}

	public FastLineStrip(float pX, float pY, float pLineWidth,
			int pMaximumLineCount,
			VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
		super(pX, pY, pLineWidth, pMaximumLineCount,
				pVertexBufferObjectManager, pDrawType);
	}

	public FastLineStrip(float pX, float pY, float pLineWidth,
			int pMaximumLineCount,
			ILineChainVertexBufferObject pLineChainVertexBufferObject) {
		super(pX, pY, pLineWidth, pMaximumLineCount,
				pLineChainVertexBufferObject);
	}

	@Override
	public void add(final float pX, final float pY) {
		// This performs no range check: the caller must keep the number of points within the
		// capacity of the arrays.
		mXs[mIndex] = pX;
		mYs[mIndex] = pY;
		this.mIndex++;
	}
	
	public void construct() {
		// This is the only place here that refreshes the vertex buffer, so many edits cost one
		// rebuild.
		super.onUpdateVertices();
	}

	public void updateY(int index, float dY) {
		this.mYs[index] += dY;
	}
	
	@Override
	public void setY(int index, float Y) {
		this.mYs[index] = Y;
	}
	
	/**
	 * Returns the live array, so a caller that writes through it edits the strip directly and
	 * still needs construct.
	 */
	public float[] getYs() {
		return mYs;
	}

	public void setXYs(int[] ys) {
		for (int i = 0; i < ys.length; i++) {
			// Each x is set to its index, so points are one unit apart starting at 0; ys {5,7,9}
			// gives (0,5), (1,7) and (2,9). mIndex becomes 3, so a later add appends after them.
			mXs[i] = i;
			mYs[i] = ys[i];
		}
		mIndex = ys.length;
		
	}
 	
}
