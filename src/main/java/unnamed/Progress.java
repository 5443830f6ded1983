package unnamed;

/**
 * The progress of the level being played.
 */
public final class Progress {

	private Progress() {
	}

	/**
	 * The level starts over: no answer phase is done.
	 */
	public static void reset() {
		StateTracker.firstPhaseDone = false;
		StateTracker.secondPhaseDone = false;
	}
}
