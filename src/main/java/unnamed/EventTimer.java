package unnamed;

/**
 * Shows the time left with the time icons: the icon that sent the event stays visible while its
 * index is below the seconds shown.
 */
public final class EventTimer {

	private EventSource source;
	private int remaining;

	/**
	 * The argument is the remaining time, one more than the seconds shown.
	 */
	public final void setup(EventSource source, String command, String arg) {
		this.source = source;
		// Throws NumberFormatException unless the argument is a number.
		remaining = Integer.parseInt(arg);
	}

	public final void start() {
		// Events from sources other than a TimeIcon change nothing.
		if (source instanceof TimeIcon) {
			final TimeIcon icon = (TimeIcon) source;
			// With remaining 5, icons 0 to 3 stay visible and the rest are hidden.
			icon.setVisible(icon.getIndex() < remaining - 1);
		}
	}
}
