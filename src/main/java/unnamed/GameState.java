package unnamed;

/**
 * Game rules driven by events: each event sets the stage to its code in EventCodes, and update
 * acts on the stage.
 */
public abstract class GameState {

	private int stage;

	public final void onEvent(EventSource source, String command, String arg) {
		// The command must be a key of EventCodes.commandCodes, or the cast of null throws; source
		// and arg are unused.
		stage = ((Integer) EventCodes.commandCodes.get(command)).intValue();
	}

	public final int getStage() {
		return stage;
	}

	public abstract void update();
}
