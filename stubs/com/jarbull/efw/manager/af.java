/*
 * Stand-in for the outside framework's licence state, which can't be had. The full version is not
 * activated, and nothing here activates it.
 */
package com.jarbull.efw.manager;

public final class af
{
	private static final af instance = new af();

	public static af a()
	{
		return instance;
	}

	/**
	 * Activation state: 0, not activated.
	 */
	public final int a_4()
	{
		return 0;
	}
}
