/*
 * Stand-in for the outside framework's string helper, which can't be had: written from the game's
 * calls only.
 */
package com.jarbull.efw.manager;

import java.util.Vector;

public final class StringUtil
{
	/**
	 * The pieces of text between the separators; "a||b" split on "|" gives "a", "", "b".
	 */
	public static String[] split(String text, String separator)
	{
		final Vector pieces = new Vector();
		int start = 0;
		int end;
		while ((end = text.indexOf(separator, start)) != -1)
		{
			pieces.addElement(text.substring(start, end));
			start = end + separator.length();
		}
		pieces.addElement(text.substring(start));
		final String[] result = new String[pieces.size()];
		pieces.copyInto(result);
		return result;
	}
}
