/*
 * Draws and measures text as bitmap glyphs taken from a sprite sheet. Each character is looked up
 * as a one-character key in the sheet's frames table, whose int[] holds x, y, width and height in
 * the sheet image. drawText steps glyph by glyph in the direction set by the shared TextMetrics
 * mode and draws each region from the image held in ImageCache. measureWidth and measureHeight
 * walk the same lookup to size a string, and an empty string draws nothing and measures 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FontRenderer {
	private static final FontRenderer INSTANCE = new FontRenderer();

	public static FontRenderer getInstance() {
		return INSTANCE;
	}

	final void drawText(Graphics g, String text, int x, int y, int anchor, SpriteSheet spriteSheet) {
		String pieces[] = splitChars(text);
		int offset = 0;

		for (int j = 0; j < pieces.length; ++j) {
			int[] character = null;

			// A character missing from the frames table is drawn with the "?" glyph's frame
			// instead.
			if ((character = (int[]) spriteSheet.getFrames().get(pieces[j])) == null) {
				character = (int[]) spriteSheet.getFrames().get("?");
			}

			// The mode is the transform that drawRegion applies to each glyph
			int ox = x, oy = y;
			// Mode 0 places glyphs left to right from x. Mode 3 counts back from x plus the
			// TextMetrics string width, so widths 5 and 7 with a string width of 12 put the glyphs
			// at x+7 and x. Modes 5 and 6 do the same on y, using the glyph width as the step. Any
			// other mode leaves every glyph at (x, y).
			switch (TextMetrics.getInstance().getMode()) {
				case 0:
					ox += offset;
					offset += character[2];
					break;

				case 3:
					offset += character[2];
					ox += TextMetrics.getInstance().stringWidth(text) - offset;
					break;

				case 5:
					oy += offset;
					offset += character[2];
					break;

				case 6:
					offset += character[2];
					oy += TextMetrics.getInstance().stringHeight(text) - offset;
					break;
			}

			// The sheet image is loaded into ImageCache on first use, so later glyphs and calls
			// reuse it.
			if (null == ImageCache.getInstance().get(spriteSheet.getImageName())) {
				ImageCache.getInstance().loadImage(spriteSheet.getImageName());
			}

			g.drawRegion(
					ImageCache.getInstance().get(spriteSheet.getImageName()),
					character[0],
					character[1],
					character[2],
					character[3],
					TextMetrics.getInstance().getMode(),
					ox,
					oy,
					0);
		}
	}

	private static String[] splitChars(String text) {
		String pieces[] = new String[text.length()];

		for (int j = 0; j < text.length(); ++j) {
			pieces[j] = text.substring(j, j + 1);
		}

		return pieces;
	}

	/**
	 * The width on screen sums glyph widths along a row in modes 0 and 3 and takes the tallest
	 * glyph in the turned modes 5 and 6; the height the other way round.
	 */
	private int measure(String text, SpriteSheet spriteSheet, boolean forWidth) {
		int length = 0;
		String pieces[] = splitChars(text);

		for (int j = 0; j < pieces.length; ++j) {
			int[] character = null;

			if ((character = (int[]) spriteSheet.getFrames().get(pieces[j])) == null) {
				character = (int[]) spriteSheet.getFrames().get("?");
			}

			// Determine wether we want a column or a row
			switch (TextMetrics.getInstance().getMode()) {
				case 5:
				case 6:
					if (forWidth) {
						if (character[3] > length) length = character[3];
					} else {
						length += character[2];
					}
					break;

				case 0:
				case 3:
					if (forWidth) {
						length += character[2];
					} else {
						if (character[3] > length) length = character[3];
					}
					break;
			}
		}
		return length;
	}

	final int measureWidth(String text, SpriteSheet spriteSheet) {
		return measure(text, spriteSheet, true);
	}

	final int measureHeight(String text, SpriteSheet spriteSheet) {
		return measure(text, spriteSheet, false);
	}
}
