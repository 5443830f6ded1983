package unnamed;

public final class StateTracker extends GameState {

	private int tapCount;
	public static boolean firstPhaseDone;
	public static boolean secondPhaseDone;
	private int hitCount;

	public StateTracker() {
		tapCount = 0;
		hitCount = 0;
		// Phase flags are static, so a new tracker resets them for every instance.
		firstPhaseDone = false;
		secondPhaseDone = false;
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
						++hitCount;
						break;
					}
				}
				// Three presses finish the first phase and restart the count.
				if (hitCount == 3) {
					hitCount = 0;
					firstPhaseDone = true;
				}
				break;

			case 12:
				++tapCount;
				// Every third tap in stage 12 completes the second phase.
				if (tapCount == 3) {
					tapCount = 0;
					secondPhaseDone = true;
				}
				break;
		}
	}
}
