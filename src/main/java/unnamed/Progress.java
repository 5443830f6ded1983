package unnamed;

/**
 * The progress of the level being played.
 */
public final class Progress {

	private Progress() {
	}

	/**
	 * The level starts over: it is neither won nor lost.
	 */
	public static void reset() {
		// StateTracker's flags are static and outlive a level unless cleared here.
		StateTracker.levelWon = false;
		StateTracker.levelLost = false;
	}
}
