package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's TextureRegion: where an image sits on its texture, and its size. */
public class TextureRegion implements ITextureRegion {

	private final ITexture texture;
	private float textureX, textureY;
	private final float width, height;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth,
			final float pHeight) {
		texture = pTexture;
		textureX = pTextureX;
		textureY = pTextureY;
		width = pWidth;
		height = pHeight;
	}

	/**
	 * Only the position changes here, while AndEngine's TextureRegion also recomputes its texture
	 * coordinates from it.
	 */
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		textureX = pTextureX;
		textureY = pTextureY;
	}

	@Override
	public float getWidth() { return width; }

	@Override
	public float getHeight() { return height; }

	@Override
	public ITexture getTexture() { return texture; }

	@Override
	public String toString() {
		return "TextureRegion(" + width + "x" + height + ")";
	}
}
