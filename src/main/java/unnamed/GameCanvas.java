package unnamed;

import com.jarbull.efw.manager.ECanvas;
import com.jarbull.efw.manager.EMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's full-screen canvas: paints the screen, hands it the keys, and runs the frame loop.
 * Hiding the canvas pauses the game; showing it again resumes it.
 */
final class GameCanvas extends ECanvas implements TickListener {

	/**
	 * Milliseconds between frames
	 */
	static final int FRAME_TIME = 50;

	/**
	 * Runs the frames while set; GameTickTask reads it
	 */
	TickListener tickListener;
	private final GameScreen screen;
	private Timer timer;

	GameCanvas(GameScreen screen) {
		this.screen = screen;
		// Full screen is set before the size is read, so ScreenInfo gets the full-screen size.
		setFullScreenMode(true);
		ScreenInfo.getInstance().setSize(getWidth(), getHeight());
	}

	final void startLoop() {
		// Starts only once; calling again while the loop runs does nothing.
		if (timer == null) {
			tickListener = this;
			timer = new Timer();
			timer.schedule(new GameTickTask(this), 0, FRAME_TIME);
		}
	}

	final void stopLoop() {
		// Cleared before the timer is cancelled.
		tickListener = null;
		if (timer != null) {
			timer.cancel();
			// A cancelled Timer takes no new tasks, so startLoop must make a new one.
			timer = null;
		}
	}

	/**
	 * One frame: posted messages are delivered, the screen runs its frame, then it is repainted.
	 */
	public final synchronized void onTick() {
		EMidlet.getInstance().deliverMessages();
		screen.b();
		repaint();
	}

	protected final synchronized void paint(Graphics g) {
		// The canvas is cleared to black first, so anything the screen doesn't draw shows no
		// earlier frame.
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		screen.a(g);
	}

	/**
	 * The phone's up, down and fire, and 2, 8 and 5, as the codes the screen reads.
	 */
	protected final synchronized void keyPressed(int keyCode) {
		int code = 0;
		// Number keys are checked first, so on phones where 2, 8 and 5 are also UP, DOWN and FIRE
		// they keep their own codes.
		switch (keyCode) {
			case KEY_NUM2:
				code = 221;
				break;
			case KEY_NUM8:
				code = 222;
				break;
			case KEY_NUM5:
				code = 225;
				break;
			default:
				switch (getGameAction(keyCode)) {
					case Canvas.UP:
						code = 202;
						break;
					case Canvas.DOWN:
						code = 208;
						break;
					case Canvas.FIRE:
						code = 205;
						break;
				}
		}
		// 0 means a key the screen doesn't read, so nothing is passed on.
		if (code != 0) {
			screen.a(code);
		}
	}

	protected final void sizeChanged(int w, int h) {
		ScreenInfo.getInstance().setSize(w, h);
	}

	protected final void hideNotify() {
		EMidlet.getInstance().pauseGame(true);
	}

	protected final void showNotify() {
		// Only a paused game is resumed.
		if (screen.paused) {
			new ResumeAction(GameContext.getInstance(), false, 0, null).execute();
		}
	}
}
