package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A panel drawn at a position in a box of its own, with the colours, border, clip and background
 * and foreground panels its subclasses paint.
 */
public abstract class Renderer extends Panel {

	String tag;
	int posX;
	int posY;
	int width;
	int height;
	boolean visible = true;
	/**
	 * An explicit clip, in the renderer's own coordinates, used while clipped is set
	 */
	boolean clipped;
	int clipX;
	int clipY;
	int clipWidth;
	int clipHeight;
	Panel background;
	Panel foreground;
	/**
	 * Fill colour, -1 for none
	 */
	int backgroundColor = -1;
	int textColor;
	int borderColor;
	int borderWidth;
	/**
	 * The caller's clip, kept by beginPaint for endPaint
	 */
	private int savedX;
	private int savedY;
	private int savedWidth;
	private int savedHeight;

	public Renderer(String tag) {
		this.tag = tag;
	}

	/**
	 * beginPaint and endPaint must come in pairs; there is one saved clip, so a nested beginPaint
	 * on the same renderer overwrites it.
	 */
	final void beginPaint(Graphics g) {
		savedX = g.getClipX();
		savedY = g.getClipY();
		savedWidth = g.getClipWidth();
		savedHeight = g.getClipHeight();
	}

	final void endPaint(Graphics g) {
		// Restores the caller's clip, so the renderer's own clip doesn't cut off what is painted
		// after it.
		g.setClip(savedX, savedY, savedWidth, savedHeight);
	}

	public final void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	public final int getX() {
		return posX;
	}

	public final int getY() {
		return posY;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
}
