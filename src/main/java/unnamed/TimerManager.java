package unnamed;

import java.util.Timer;

/**
 * Keeps the running level's countdown timer, so a restart or a level change can stop it.
 */
public final class TimerManager {

	private static final TimerManager instance = new TimerManager();
	private Timer timer;

	private TimerManager() {
	}

	public static TimerManager getInstance() {
		return instance;
	}

	public final synchronized void setTimer(Timer timer) {
		// Replacing doesn't cancel the earlier timer; reset cancels only the one set last.
		this.timer = timer;
	}

	/**
	 * Cancels the kept timer, if any.
	 */
	public final synchronized void reset() {
		// Synchronized, so a reset and a set from different threads see the same timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
