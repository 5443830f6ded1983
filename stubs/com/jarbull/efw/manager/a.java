/*
 * Stand-in for the outside framework's message, which can't be had: b() posts it, and the running
 * EMidlet delivers it on the next frame, after the caller has returned.
 */
package com.jarbull.efw.manager;

public final class a
{
	final Object sender;

	final String command;

	final String argument;

	public a(Object sender, String command, String argument)
	{
		this.sender = sender;
		this.command = command;
		this.argument = argument;
	}

	public final void b()
	{
		EMidlet.post(this);
	}
}
