/*
 * Stand-in for the outside framework's MIDlet base, which can't be had: written from the game's
 * calls only. It keeps the running MIDlet, its settings and the messages posted with a.b(); what a
 * message does is the program's own onMessage.
 */
package com.jarbull.efw.manager;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public abstract class EMidlet extends MIDlet
{
	private static EMidlet instance;

	private static final Vector messages = new Vector();

	private Settings settings;

	protected EMidlet()
	{
		instance = this;
	}

	public static EMidlet getInstance()
	{
		return instance;
	}

	public final Settings getSettings()
	{
		if (settings == null)
		{
			settings = new Settings();
		}
		return settings;
	}

	/**
	 * Starts the game from its first screen.
	 */
	public abstract void start();

	public abstract ECanvas getUserCanvas();

	public abstract void pauseGame(boolean paused);

	/**
	 * Handles one posted message.
	 */
	protected abstract void onMessage(Object sender, String command, String argument);

	static void post(a message)
	{
		messages.addElement(message);
	}

	/**
	 * Hands the messages posted so far to onMessage, oldest first; messages posted meanwhile wait
	 * for the next call.
	 */
	public final void deliverMessages()
	{
		for (int n = messages.size(); n > 0 && !messages.isEmpty(); n--)
		{
			final a message = (a)messages.elementAt(0);
			messages.removeElementAt(0);
			onMessage(message.sender, message.command, message.argument);
		}
	}
}
