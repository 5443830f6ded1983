package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something painted as a whole: a layer of LayerManager, or a part of the game's screen.
 */
public abstract class Panel {

	/**
	 * Paints nothing unless a subclass draws itself.
	 */
	public void paint(Graphics g) {
	}
}
