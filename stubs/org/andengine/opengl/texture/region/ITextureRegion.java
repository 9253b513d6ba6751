package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's ITextureRegion: a rectangle of a texture. */
public interface ITextureRegion {
	public float getWidth();

	public float getHeight();

	public ITexture getTexture();
}
