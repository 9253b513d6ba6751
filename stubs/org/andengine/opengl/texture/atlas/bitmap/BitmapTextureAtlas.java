package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size that images are placed on. */
public class BitmapTextureAtlas implements ITexture {

	private final TextureManager textureManager;
	private final int width, height;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		this(pTextureManager, pWidth, pHeight, TextureOptions.NEAREST);
	}

	/**
	 * The texture options are not kept here, while AndEngine's atlas filters its texture with
	 * them.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		textureManager = pTextureManager;
		width = pWidth;
		height = pHeight;
	}

	@Override
	public int getWidth() { return width; }

	@Override
	public int getHeight() { return height; }

	@Override
	public void load() {
		textureManager.loadTexture(this);
	}
}
