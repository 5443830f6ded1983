package unnamed;

import com.jarbull.efw.manager.ECanvas;
import com.jarbull.efw.manager.EMidlet;

import javax.microedition.lcdui.Display;

/**
 * The MIDlet: starts on the level-select menu and carries out the game's messages.
 */
public final class FlagChallangeMidlet extends EMidlet {

	/**
	 * Levels open to play, from level 1 on
	 */
	int unlockedLevels = 1;
	private GameScreen screen;
	private GameCanvas canvas;

	protected final void startApp() {
		// Only the first call builds the game; later calls only resume, and only while the canvas
		// is shown.
		if (screen == null) {
			start();
		} else if (Display.getDisplay(this).getCurrent() == canvas) {
			new ResumeAction(GameContext.getInstance(), false, 0, null).execute();
		}
	}

	protected final void pauseApp() {
		pauseGame(true);
	}

	protected final void destroyApp(boolean unconditional) {
		// The countdown and the frame loop are both stopped, so no timer thread runs on.
		TimerManager.getInstance().reset();
		if (canvas != null) {
			canvas.stopLoop();
		}
	}

	/**
	 * Opens the levels after the last one won and shows the level-select menu.
	 */
	public final void start() {
		final String lastLevel = getSettings().get("lastlevel");
		// A saved "lastlevel" of 3 unlocks levels 1 to 4; it must be a number.
		unlockedLevels = lastLevel == null ? 1 : Integer.parseInt(lastLevel) + 1;
		if (screen == null) {
			screen = new GameScreen();
			canvas = new GameCanvas(screen);
		}
		showLevelSelect();
		canvas.startLoop();
	}

	/**
	 * Stops the level being played, if any, and shows the level-select menu.
	 */
	final void showLevelSelect() {
		// The countdown is cancelled before the level state is cleared.
		TimerManager.getInstance().reset();
		LayerManager.reset();
		Camera.reset();
		GameController.reset();
		// Level 0 is the level-select menu.
		GameContext.getInstance().setCurrentLevel(0);
		screen.a();
		// Shown again, the canvas would be hidden after it: MicroEmulator hides the one that was shown
		if (Display.getDisplay(this).getCurrent() != canvas) {
			Display.getDisplay(this).setCurrent(canvas);
		}
	}

	public final ECanvas getUserCanvas() {
		return canvas;
	}

	public final void pauseGame(boolean paused) {
		screen.paused = paused;
	}

	/**
	 * "SETCURRENTLEVEL" sets up the level given, or the one after the current for "next";
	 * "OPENMENU" shows the named menu.
	 */
	protected final void onMessage(Object sender, String command, String argument) {
		if ("SETCURRENTLEVEL".equals(command)) {
			final int level = GameContext.getInstance().getCurrentLevel();
			// From level 3, "next" gives 4; any other argument must be a number.
			GameContext.getInstance().setCurrentLevel("next".equals(argument) ? level + 1 : Integer.parseInt(argument));
			screen.a();
		} else if ("OPENMENU".equals(command)) {
			// The game is paused before the menu takes the display.
			pauseGame(true);
			Display.getDisplay(this).setCurrent(new MenuScreen(argument, this));
		}
	}

	final GameScreen getScreen() {
		return screen;
	}
}
