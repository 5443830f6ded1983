package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws and measures the game's text, in the device's system font or, once one is set, in a bitmap
 * font described by a SpriteSheet; also keeps the background the text screens draw.
 */
public final class TextMetrics {

	private static final TextMetrics instance = new TextMetrics();
	private int face = Font.FACE_SYSTEM;
	private int size = Font.SIZE_MEDIUM;
	private Font font;
	/**
	 * Bitmap font, or null for the system font, and the transform its glyphs are drawn in
	 */
	private SpriteSheet spriteFont;
	private int mode;
	private Image background;

	private TextMetrics() {
	}

	public static TextMetrics getInstance() {
		return instance;
	}

	/**
	 * Picks the system font of the face (Font.FACE_SYSTEM is 0).
	 */
	public final void setFont(int face) {
		this.face = face;
		// Both the cached system font and the bitmap font are dropped, so the next text is drawn
		// in the system font of the new face.
		font = null;
		spriteFont = null;
	}

	/**
	 * Picks the system font of the size (Font.SIZE_MEDIUM is 0).
	 */
	public final void setFontSize(int size) {
		this.size = size;
		// As with the face, the bitmap font is dropped and the system font is built again.
		font = null;
		spriteFont = null;
	}

	/**
	 * Picks a bitmap font, drawn in the Sprite transform mode (0, 3, 5 or 6).
	 */
	public final void setFont(SpriteSheet spriteFont, int mode) {
		this.spriteFont = spriteFont;
		this.mode = mode;
	}

	final int getMode() {
		return mode;
	}

	private Font systemFont() {
		if (font == null) {
			// Built on first use after a change and kept until the face or size changes.
			font = Font.getFont(face, Font.STYLE_PLAIN, size);
		}
		return font;
	}

	public final void drawText(Graphics g, String text, int x, int y) {
		if (spriteFont != null) {
			FontRenderer.getInstance().drawText(g, text, x, y, 0, spriteFont);
		} else {
			TextDrawer.drawText(g, text, x, y, 0, systemFont());
		}
	}

	public final int stringWidth(String text) {
		if (spriteFont != null) {
			return FontRenderer.getInstance().measureWidth(text, spriteFont);
		}
		return TextDrawer.getTextWidth(text, systemFont());
	}

	public final int stringHeight(String text) {
		if (spriteFont != null) {
			return FontRenderer.getInstance().measureHeight(text, spriteFont);
		}
		return TextDrawer.getFontHeight(systemFont());
	}

	/**
	 * The game's image of that name, from /project/images/.
	 */
	public final Image getImage(String name) {
		// "flag" loads "/project/images/flag.png" through ImageCache, null if it can't be loaded.
		return ImageCache.getInstance().getImage("/project/images/" + name + ".png");
	}

	public final void setBackground(Image background) {
		this.background = background;
	}

	final Image getBackground() {
		return background;
	}
}
