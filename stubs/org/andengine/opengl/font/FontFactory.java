package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;

import java.io.InputStream;

/** Stand-in for AndEngine's FontFactory: builds a Font from a TrueType asset. */
public class FontFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	/**
	 * The colour argument is ignored here, while AndEngine's Font paints its glyphs in it.
	 */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		try (InputStream in = pAssetManager.open(assetBasePath + pAssetPath)) {
			final java.awt.Font face = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize);
			return new Font(pFontManager, pTexture, face, pAntiAlias);
		} catch (final Exception e) {
			throw new IllegalArgumentException("Could not load font: " + assetBasePath + pAssetPath, e);
		}
	}
}
