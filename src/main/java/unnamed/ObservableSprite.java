/*
 * A button sprite that keeps a list of event listeners and reports events to them, passing itself
 * as the source.
 */
package unnamed;

import java.util.Vector;

public class ObservableSprite extends ButtonSprite implements EventSource {
	private Vector listeners;

	public ObservableSprite(String spriteSheetName, int w, int h) {
		super(spriteSheetName, w, h);
		listeners = new Vector();
	}

	public ObservableSprite(String spriteSheetName) {
		super(spriteSheetName);
		listeners = new Vector();
	}

	public final synchronized void addListener(EventListener listener) {
		if (listener == null) {
			throw new NullPointerException();
		}
		// Null is rejected and a listener already present is not added again, so each listener
		// hears an event once.
		if (!listeners.contains(listener)) {
			listeners.addElement(listener);
		}
	}

	/**
	 * Listeners are called in the order they were added, on the caller's thread.
	 */
	public final void notifyEvent(Object payload) {
		for (int i = 0; i < listeners.size(); ++i) {
			EventListener el = (EventListener) listeners.elementAt(i);
			el.onEvent(this, payload);
		}
	}
}
