package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: nothing is uploaded, so loading a texture does nothing. */
public class TextureManager {

	public void loadTexture(final ITexture pTexture) {
	}
}
