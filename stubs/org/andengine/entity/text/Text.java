package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Text: its size is the text measured with its font (the widest line by
 * the line count), and it holds at most the number of characters it was built for.
 */
public class Text extends Shape {

	private final Font font;
	private final int charactersMaximum;
	private CharSequence text;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		font = pFont;
		charactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > charactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum: '" + charactersMaximum + "' required: '"
					+ pText.length() + "'.");
		}
		text = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, font.measureText(line));
		}
		setSize(width, lines.length * font.getLineHeight());
	}
}
