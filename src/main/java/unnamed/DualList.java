package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Two lists enumerated as one: the first's elements, then the second's.
 */
public final class DualList {

	private final Vector first;
	private final Vector second;

	public DualList(Vector first, Vector second) {
		// The lists are kept, not copied, so later changes show in later enumerations.
		this.first = first;
		this.second = second;
	}

	public final Enumeration elements() {
		return new ConcatEnumeration(this);
	}

	/**
	 * Static accessors let ConcatEnumeration read both lists.
	 */
	static Vector getFirstList(DualList list) {
		return list.first;
	}

	static Vector getSecondList(DualList list) {
		return list.second;
	}
}
