/*
 * Enumerates the two lists of a DualList as one sequence, giving every element of the first list
 * and then every element of the second. Both enumerations are taken once, when the object is
 * built.
 */
package unnamed;

import java.util.Enumeration;

final class ConcatEnumeration implements Enumeration
{
	private Enumeration first;

	private Enumeration second;

	private final DualList source;

	ConcatEnumeration(DualList list)
	{
		this.source = list;
		this.first = DualList.getFirstList(source).elements();
		this.second = DualList.getSecondList(source).elements();
	}

	public final boolean hasMoreElements()
	{
		if (first.hasMoreElements() || second.hasMoreElements())
		{
			return true;
		}

		return false;
	}

	public final Object nextElement()
	{
		if (first.hasMoreElements())
		{
			return first.nextElement();
		}

		return second.nextElement();
	}
}
