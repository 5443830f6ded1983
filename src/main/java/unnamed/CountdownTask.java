/*
 * Each run, unless the screen is paused, takes one from the screen's timeLeft and reports it to
 * the time layer; when the count reaches 1 it restarts the level and sets the count back to 30.
 */
package unnamed;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	private final GameScreen screen;

	CountdownTask(GameScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		if (!screen.paused) {
			screen.timeLeft--;

			GameController.getInstance().getScene()
					.setRemainingTime(screen.timeLeft);
			GameController.getInstance().getTimeLayer()
					.notifyEvent("TIME MINUS");

			if (screen.timeLeft == 1) {
				GameController.getInstance().getTimeLayer()
						.notifyEvent("TIME UPDATE");
				GameScreen.restartLevel(screen);
				screen.timeLeft = 30;
			}
		}
	}
}
