package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A view of sprites on a map: paint shows the viewport's part of the map at a screen position.
 */
public abstract class ViewBase {

	private final Vector sprites = new Vector();
	private int viewX;
	private int viewY;
	private int viewWidth = ScreenInfo.getInstance().getWidth();
	private int viewHeight = ScreenInfo.getInstance().getHeight();

	public final void addSprite(Sprite sprite) {
		sprites.addElement(sprite);
	}

	/**
	 * The map area shown from now on.
	 */
	public final void setViewport(int x, int y, int width, int height) {
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
	}

	/**
	 * Paints the visible sprites, the last added first, clipped to the viewport.
	 */
	public final void paint(Graphics g, int x, int y) {
		// Saved so the caller's clip comes back afterwards: clipRect only narrows the clip, and
		// the viewport clip must not leak out.
		final int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(x, y, viewWidth, viewHeight);
		// Maps the map point (viewX, viewY) to the screen point (x, y): a view at (100, 50)
		// painted at (10, 20) translates by (-90, -30).
		g.translate(x - viewX, y - viewY);
		// Backwards, so sprites added earlier are painted later and end up on top.
		for (int i = sprites.size() - 1; i >= 0; i--) {
			final Sprite sprite = (Sprite) sprites.elementAt(i);
			if (sprite.isVisible()) {
				sprite.paint(g);
			}
		}
		// Translation adds up, so it is undone exactly before the clip is restored.
		g.translate(viewX - x, viewY - y);
		g.setClip(cx, cy, cw, ch);
	}
}
