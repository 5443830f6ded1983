package unnamed;

/**
 * Listener of the flag layer: the layer tells it each event once a flag, so only the first of
 * every round of numFlags reaches the rules.
 */
public final class FlagRow implements EventListener {

	private final StageRules rules = new StageRules();
	private int count = 1;
	private int hitCount;

	/**
	 * Must be at least 1; with 4, events 1, 5, 9 and so on reach the rules.
	 */
	public final void setCount(int numFlags) {
		count = numFlags;
	}

	public final void onEvent(EventSource source, Object payload) {
		if (hitCount == 0) {
			// The payload must not be null; its text is the command the rules look up.
			rules.onEvent(source, payload.toString(), "");
			rules.update();
		}
		++hitCount;
		if (hitCount == count) {
			hitCount = 0;
		}
	}
}
