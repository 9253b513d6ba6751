package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions: how a texture is filtered when scaled. */
public class TextureOptions {

	public static final TextureOptions NEAREST = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
}
