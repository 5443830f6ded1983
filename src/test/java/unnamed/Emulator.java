package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless mode, on its 240x320 device, the first time in a JVM
 * and again from the start for each test, with the frame loop stopped so that a test runs the
 * frames itself.
 */
final class Emulator {

	static FlagChallangeMidlet start() throws InterruptedException {
		if (FlagChallangeMidlet.getInstance() == null) {
			// The system class loader makes the game's static instances the ones this test code
			// reads.
			Headless.main(new String[] {"--usesystemclassloader", "--device",
					"org/microemu/device/large/device.xml", "unnamed.FlagChallangeMidlet"});
			// Waits up to 200 x 20 ms = 4 s for the canvas to be shown. It does not fail if the
			// canvas never comes.
			for (int i = 0; i < 200 && !started(); i++) {
				Thread.sleep(20);
			}
		} else {
			FlagChallangeMidlet.getInstance().start();
		}
		final FlagChallangeMidlet midlet = (FlagChallangeMidlet) FlagChallangeMidlet.getInstance();
		// With the loop stopped, frames advance only through frames().
		canvas(midlet).stopLoop();
		return midlet;
	}

	private static boolean started() {
		final FlagChallangeMidlet midlet = (FlagChallangeMidlet) FlagChallangeMidlet.getInstance();
		return midlet != null && midlet.getUserCanvas() != null
				&& Display.getDisplay(midlet).getCurrent() == midlet.getUserCanvas();
	}

	/**
	 * The displayable shown once MicroEmulator has shown one of the type: it shows them on its
	 * event thread.
	 */
	static Object shown(FlagChallangeMidlet midlet, Class type) throws InterruptedException {
		// Waits up to 2 s. If another displayable is still current, cast throws
		// ClassCastException.
		for (int i = 0; i < 200 && !type.isInstance(Display.getDisplay(midlet).getCurrent()); i++) {
			Thread.sleep(10);
		}
		return type.cast(Display.getDisplay(midlet).getCurrent());
	}

	static GameCanvas canvas(FlagChallangeMidlet midlet) {
		return (GameCanvas) midlet.getUserCanvas();
	}

	/**
	 * Runs frames of the loop, without the level's countdown.
	 */
	static void frames(FlagChallangeMidlet midlet, int count) {
		for (int i = 0; i < count; i++) {
			canvas(midlet).onTick();
			TimerManager.getInstance().reset();
		}
	}

	static void press(FlagChallangeMidlet midlet, int gameAction) {
		// Goes through the canvas's key code for the game action, as a real key press would.
		canvas(midlet).keyPressed(canvas(midlet).getKeyCode(gameAction));
	}

	/**
	 * The screen as painted, 0xRRGGBB a pixel.
	 */
	static int[] paint(FlagChallangeMidlet midlet) {
		final Image image = Image.createImage(240, 320);
		final Graphics g = image.getGraphics();
		canvas(midlet).paint(g);
		final int[] pixels = new int[240 * 320];
		image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] &= 0xFFFFFF;
		}
		return pixels;
	}

	/**
	 * Starts level 1 from the menu.
	 */
	static void playLevelOne(FlagChallangeMidlet midlet) {
		midlet.showLevelSelect();
		new com.jarbull.efw.manager.a(midlet, "SETCURRENTLEVEL", "1").b();
		frames(midlet, 1);
	}
}
