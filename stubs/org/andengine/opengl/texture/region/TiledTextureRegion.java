package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's TiledTextureRegion: several regions of one texture; its size is the first one's. */
public class TiledTextureRegion implements ITextureRegion {

	private final ITexture texture;
	private final ITextureRegion[] textureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		texture = pTexture;
		textureRegions = pTextureRegions;
	}

	@Override
	public float getWidth() { return textureRegions[0].getWidth(); }

	@Override
	public float getHeight() { return textureRegions[0].getHeight(); }

	@Override
	public ITexture getTexture() { return texture; }
}
