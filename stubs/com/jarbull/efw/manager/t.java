/*
 * Stand-in for the outside framework's screen base, which can't be had: written from the game's
 * calls only.
 */
package com.jarbull.efw.manager;

import javax.microedition.lcdui.Graphics;

public abstract class t
{
	/**
	 * Sets the screen up.
	 */
	public abstract void a();

	/**
	 * Takes a key press.
	 */
	public abstract void a(int keyCode);

	/**
	 * Paints the screen.
	 */
	public abstract void a(Graphics g);

	/**
	 * Runs one frame.
	 */
	public abstract void b();
}
