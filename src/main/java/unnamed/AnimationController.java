package unnamed;

/**
 * Runs the selector's animation for an "ANIMATION" event.
 */
public final class AnimationController {

	private String command;

	/**
	 * Only the command is kept; the source and argument play no part.
	 */
	public final void setup(EventSource source, String command, String arg) {
		this.command = command;
	}

	/**
	 * Advances the selector's animation by one frame.
	 */
	public final void start() {
		// Any other command leaves the selector as it is.
		if ("ANIMATION".equals(command)) {
			GameController.getInstance().getSelector().advanceAnimation();
		}
	}
}
