package org.andengine.opengl.texture;

import java.util.ArrayList;

/** Stand-in for AndEngine's TextureManager: keeps the textures that were loaded. */
public class TextureManager {

	private final ArrayList<ITexture> loadedTextures = new ArrayList<ITexture>();

	public void loadTexture(final ITexture pTexture) {
		loadedTextures.add(pTexture);
	}

	public boolean isTextureLoaded(final ITexture pTexture) {
		return loadedTextures.contains(pTexture);
	}
}
