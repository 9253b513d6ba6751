package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

import java.awt.font.FontRenderContext;

/**
 * Stand-in for AndEngine's Font: a TrueType face at a size, which measures text with the face's
 * own glyph advances and line height. Nothing is rendered to its texture.
 */
public class Font {

	private final FontManager fontManager;
	private final ITexture texture;
	private final java.awt.Font face;
	private final FontRenderContext renderContext;

	Font(final FontManager pFontManager, final ITexture pTexture, final java.awt.Font pFace, final boolean pAntiAlias) {
		fontManager = pFontManager;
		texture = pTexture;
		face = pFace;
		renderContext = new FontRenderContext(null, pAntiAlias, true);
	}

	public void load() {
		texture.load();
		fontManager.loadFont(this);
	}

	public float getLineHeight() {
		final java.awt.font.LineMetrics metrics = face.getLineMetrics("A", renderContext);
		return metrics.getAscent() + metrics.getDescent();
	}

	public float measureText(final String pText) {
		return (float) face.getStringBounds(pText, renderContext).getWidth();
	}
}
