/*
 * Stand-in for the outside framework's user canvas, which can't be had: written from the game's
 * calls only.
 */
package com.jarbull.efw.manager;

import javax.microedition.lcdui.Canvas;

public abstract class ECanvas extends Canvas
{
	public final void refresh()
	{
		repaint();
	}
}
