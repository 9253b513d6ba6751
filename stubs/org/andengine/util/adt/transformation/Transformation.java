package org.andengine.util.adt.transformation;

/**
 * Stand-in for AndEngine's Transformation: a 2D affine matrix (x' = a*x + c*y + tx,
 * y' = b*x + d*y + ty). Rotation is in degrees and turns clockwise, as the engine's does.
 */
public class Transformation {

	private float a = 1, b = 0, c = 0, d = 1, tx = 0, ty = 0;

	public Transformation postTranslate(final float pX, final float pY) {
		tx += pX;
		ty += pY;
		return this;
	}

	public Transformation postScale(final float pScaleX, final float pScaleY) {
		return postConcat(pScaleX, 0, 0, pScaleY, 0, 0);
	}

	public Transformation postRotate(final float pDegrees) {
		final double radians = Math.toRadians(pDegrees);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		return postConcat(cos, -sin, sin, cos, 0, 0);
	}

	/** Applies pTransformation after this one. */
	public Transformation postConcat(final Transformation pTransformation) {
		final Transformation t = pTransformation;
		return postConcat(t.a, t.b, t.c, t.d, t.tx, t.ty);
	}

	private Transformation postConcat(float pA, float pB, float pC, float pD, float pTX, float pTY) {
		final float na = a * pA + b * pC, nb = a * pB + b * pD;
		final float nc = c * pA + d * pC, nd = c * pB + d * pD;
		final float ntx = tx * pA + ty * pC + pTX, nty = tx * pB + ty * pD + pTY;
		a = na; b = nb; c = nc; d = nd; tx = ntx; ty = nty;
		return this;
	}

	public Transformation invert() {
		final float det = a * d - b * c;
		final float na = d / det, nb = -b / det, nc = -c / det, nd = a / det;
		final float ntx = -(tx * na + ty * nc), nty = -(tx * nb + ty * nd);
		a = na; b = nb; c = nc; d = nd; tx = ntx; ty = nty;
		return this;
	}

	/** Transforms the x,y pairs of pVertices in place. */
	public void transform(final float[] pVertices) {
		for (int i = 0; i + 1 < pVertices.length; i += 2) {
			final float x = pVertices[i], y = pVertices[i + 1];
			pVertices[i] = a * x + c * y + tx;
			pVertices[i + 1] = b * x + d * y + ty;
		}
	}
}
