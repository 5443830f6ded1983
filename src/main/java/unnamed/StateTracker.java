package unnamed;

public final class StateTracker extends GameState {

	private int noCount;
	public static boolean levelWon;
	public static boolean levelLost;
	private int yesCount;

	public StateTracker() {
		noCount = 0;
		yesCount = 0;
		// The outcome flags are static, so a new tracker resets them for every instance.
		levelWon = false;
		levelLost = false;
	}

	public final void update() {
		switch (getStage()) {
			case 11:
				// Presses one unpressed write button per update, scanning from the end of the
				// vector.
				for (int i = GameController.getInstance().getWriteButtons().size() - 1; i >= 0; --i) {
					ObservableSprite button = (ObservableSprite) GameController.getInstance().getWriteButtons().elementAt(i);
					if (!button.isPressed()) {
						button.setPressed(true);
						++yesCount;
						break;
					}
				}
				// Three presses win the level and restart the count.
				if (yesCount == 3) {
					yesCount = 0;
					levelWon = true;
				}
				break;

			case 12:
				++noCount;
				// Every third NO in stage 12 loses the level.
				if (noCount == 3) {
					noCount = 0;
					levelLost = true;
				}
				break;
		}
	}
}
