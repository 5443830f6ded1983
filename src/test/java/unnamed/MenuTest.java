package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

	private FlagChallangeMidlet midlet;

	@Before
	public void startOnTheMenu() throws InterruptedException {
		midlet = Emulator.start();
	}

	/** Selects the first level: down from any level past the open ones goes back to it. */
	private void selectFirstLevel() {
		// With one level open, DOWN from any selection lands on level 1. The real count is put
		// back right after.
		final int unlocked = midlet.unlockedLevels;
		midlet.unlockedLevels = 1;
		Emulator.press(midlet, Canvas.DOWN);
		midlet.unlockedLevels = unlocked;
	}

	/** Pixel at the top-left corner of level n's button: the selection rectangle is drawn there. */
	private static int corner(int[] pixels, int level) {
		// Buttons start at y 14, 25 pixels apart, with the left edge at x 20: level 3 is row 64.
		return pixels[(14 + (level - 1) * 25) * 240 + 20];
	}

	@Test
	public void startsOnTheMenuWithLevelOneOpenAndKeysMoveTheSelection() {
		assertEquals(0, GameContext.getInstance().getCurrentLevel());
		assertSame(midlet.getUserCanvas(), Display.getDisplay(midlet).getCurrent());
		assertEquals(1, midlet.unlockedLevels);
		selectFirstLevel();
		midlet.unlockedLevels = 3;
		Emulator.press(midlet, Canvas.DOWN);
		assertEquals(0xFFFFFF, corner(Emulator.paint(midlet), 2));
		Emulator.press(midlet, Canvas.UP);
		Emulator.press(midlet, Canvas.UP);
		// Up from the first level wraps to the last unlocked one, down from it back to the first.
		int[] pixels = Emulator.paint(midlet);
		assertEquals(0xFFFFFF, corner(pixels, 3));
		assertTrue(corner(pixels, 1) != 0xFFFFFF);
		// A raw key code rather than a game action. Here it moves down like DOWN.
		canvasKey(Canvas.KEY_NUM8);
		assertEquals(0xFFFFFF, corner(Emulator.paint(midlet), 1));
	}

	private void canvasKey(int keyCode) {
		Emulator.canvas(midlet).keyPressed(keyCode);
	}

	@Test
	public void lockedLevelsShowTheOtherButton() {
		midlet.unlockedLevels = 2;
		final int[] pixels = Emulator.paint(midlet);
		// Button image 1 for open levels, 0 for the others, one pixel inside the corner.
		assertEquals(0x20A040, pixels[(14 + 25 + 1) * 240 + 21]);
		assertEquals(0x404060, pixels[(14 + 50 + 1) * 240 + 21]);
	}

	@Test
	public void selectStartsAnOpenLevel() {
		selectFirstLevel();
		Emulator.press(midlet, Canvas.FIRE);
		Emulator.frames(midlet, 1);
		assertEquals(1, GameContext.getInstance().getCurrentLevel());
		assertEquals(6, GameController.getInstance().getFlags().size());
	}

	@Test
	public void levelsPastTheFourthAskForTheFullVersion() throws InterruptedException {
		// Twelve open, so no lock stops level 5. Four presses down from level 1 reach it.
		midlet.unlockedLevels = 12;
		selectFirstLevel();
		for (int i = 0; i < 4; i++) {
			Emulator.press(midlet, Canvas.DOWN);
		}
		Emulator.press(midlet, Canvas.FIRE);
		Emulator.frames(midlet, 1);
		assertEquals(0, GameContext.getInstance().getCurrentLevel());
		final MenuScreen menu = (MenuScreen) Emulator.shown(midlet, MenuScreen.class);
		assertEquals("Full version not activated", menu.getText());
		menu.commandAction(null, menu);
		assertSame(midlet.getUserCanvas(), Emulator.shown(midlet, GameCanvas.class));
		assertEquals(0, GameContext.getInstance().getCurrentLevel());
	}
}
