package org.andengine.opengl.texture.atlas.buildable.builder;

import org.andengine.opengl.texture.region.TextureRegion;

import java.util.List;

/** Stand-in for AndEngine's ITextureAtlasBuilder: places regions on an atlas of the given size. */
public interface ITextureAtlasBuilder<S, T> {

	public void build(final int pTextureAtlasWidth, final int pTextureAtlasHeight, final List<TextureRegion> pRegions)
			throws TextureAtlasBuilderException;

	public static class TextureAtlasBuilderException extends Exception {

		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
