// Stand-in for AndEngine's Text: keeps its string and a size measured from the font size (draws nothing).
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {

	private final Font mFont;
	private final TextOptions mTextOptions;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(AutoWrap.NONE, 0, HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		this.mFont = pFont;
		this.mTextOptions = pTextOptions;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
		this.measure();
	}

	// Each character is half the font size wide; each line is the font size high.
	private void measure() {
		final float size = this.mFont.getSize();
		final float charWidth = size * 0.5f;
		final ArrayList<Integer> lines = new ArrayList<Integer>();
		final String text = this.mText == null ? "" : this.mText.toString();
		final String[] rawLines = text.split("\n", -1);
		for (int i = 0; i < rawLines.length; i++) {
			this.wrapLine(rawLines[i], charWidth, lines);
		}
		int longest = 0;
		for (int i = 0; i < lines.size(); i++) {
			longest = Math.max(longest, lines.get(i).intValue());
		}
		this.setSize(longest * charWidth, lines.size() * size);
	}

	// Adds the lengths of the lines one source line wraps into.
	private void wrapLine(final String pLine, final float pCharWidth, final ArrayList<Integer> pLines) {
		final AutoWrap wrap = this.mTextOptions.getAutoWrap();
		final float wrapWidth = this.mTextOptions.getAutoWrapWidth();
		if (wrap == null || wrap == AutoWrap.NONE || wrapWidth <= 0 || pCharWidth <= 0) {
			pLines.add(Integer.valueOf(pLine.length()));
			return;
		}
		final int maxChars = Math.max(1, (int) (wrapWidth / pCharWidth));
		if (wrap == AutoWrap.LETTERS) {
			int rest = pLine.length();
			do {
				pLines.add(Integer.valueOf(Math.min(rest, maxChars)));
				rest -= maxChars;
			} while (rest > 0);
			return;
		}
		// WORDS: greedy, a word that alone is too long keeps its own line.
		final String[] words = pLine.split(" ", -1);
		int current = words[0].length();
		for (int i = 1; i < words.length; i++) {
			final int len = words[i].length();
			if (current + 1 + len <= maxChars) {
				current += 1 + len;
			} else {
				pLines.add(Integer.valueOf(current));
				current = len;
			}
		}
		pLines.add(Integer.valueOf(current));
	}
}
