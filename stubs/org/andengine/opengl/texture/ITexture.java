package org.andengine.opengl.texture;

/** Stand-in for AndEngine's ITexture: a texture of a fixed size; nothing is uploaded anywhere. */
public interface ITexture {
	public int getWidth();

	public int getHeight();

	public void load();
}
