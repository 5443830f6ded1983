package unnamed;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	private final GameScreen timer;

	CountdownTask(GameScreen timer) {
		this.timer = timer;
	}

	public final void run() {
		// While paused the tick is skipped entirely, and no events fire.
		if (!timer.paused) {
			timer.timeLeft--;

			GameController.getInstance().getScene()
					.setRemainingTime(timer.timeLeft);
			GameController.getInstance().getTimeLayer()
					.notifyEvent("TIME MINUS");

			// When the count reaches 1 the level restarts and the count is set back to 30, so the
			// count never reaches zero.
			if (timer.timeLeft == 1) {
				GameController.getInstance().getTimeLayer()
						.notifyEvent("TIME UPDATE");
				GameScreen.restartLevel(timer);
				timer.timeLeft = 30;
			}
		}
	}
}
