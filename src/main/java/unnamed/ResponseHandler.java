/*
 * Forwards YES and NO events to its own StateTracker, but only the first of every three. hitCount
 * wraps to 0 at buttonsLength, so events 1 and 4 pass while 2 and 3 are dropped. Other payloads
 * are ignored and not counted.
 */
package unnamed;

public final class ResponseHandler implements EventListener {

	private StateTracker model;
	private int buttonsLength;
	private int hitCount;

	public ResponseHandler() {
		hitCount = 0;
		model = new StateTracker();
		buttonsLength = 3;
	}

	public final void onEvent(EventSource source, Object payload) {
		if ((payload.toString().equals("YES")) || (payload.toString().equals("NO"))) {
			if (hitCount == 0) {
				model.onEvent(source, payload.toString(), "");
				model.update();
			}
			++hitCount;
			if (hitCount == buttonsLength) {
				hitCount = 0;
			}
		}
	}
}
