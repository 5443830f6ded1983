package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class OutcomeTest {

	private FlagChallangeMidlet midlet;

	@Before
	public void playLevelOne() throws InterruptedException {
		midlet = Emulator.start();
		Emulator.playLevelOne(midlet);
	}

	/** Fires on three flags, named by a label or not. */
	private void answerThree(boolean right) {
		for (int i = 0; i < 3; i++) {
			PlayTest.frameUntilFlag(midlet, right);
			Emulator.press(midlet, Canvas.FIRE);
		}
	}

	private void seconds(int count) {
		for (int i = 0; i < count; i++) {
			// One run is one second of the countdown, which frames() leaves out.
			new CountdownTask(midlet.getScreen()).run();
		}
	}

	private void framesUntilLevel(int level) {
		// At most 40 frames.
		for (int i = 0; i < 40 && GameContext.getInstance().getCurrentLevel() != level; i++) {
			Emulator.frames(midlet, 1);
		}
	}

	@Test
	public void threeRightAnswersScoreTheLevelAndOpenTheNextForGood() throws InterruptedException {
		seconds(5);
		answerThree(true);
		assertEquals(3, PlayTest.visibleWriteMarks());
		Emulator.frames(midlet, 20);
		assertEquals(1, GameContext.getInstance().getCurrentLevel());
		framesUntilLevel(2);
		assertEquals(2, GameContext.getInstance().getCurrentLevel());
		assertEquals(2, midlet.unlockedLevels);
		assertEquals(31, midlet.getScreen().timeLeft);
		// 5 seconds spent: 25 x level 1 x 37 = 925. The last-level test expects 30 x 12 x 37 after
		// none.
		assertEquals(25 * 1 * 37, ScoreStore.getLevelScore(1));

		// A restart reloads the open levels and scores from storage, so the changed field goes
		// back to 2.
		midlet.unlockedLevels = 1;
		Emulator.start();
		assertEquals(0, GameContext.getInstance().getCurrentLevel());
		assertEquals(2, midlet.unlockedLevels);
		assertEquals(25 * 37, ScoreStore.getLevelScore(1));
		assertEquals(0, ScoreStore.getLevelScore(2));
	}

	@Test
	public void winningALevelWonBeforeOpensNoOtherLevel() {
		// Already 3 open: winning level 1 again must not change the count.
		midlet.unlockedLevels = 3;
		answerThree(true);
		framesUntilLevel(2);
		assertEquals(2, GameContext.getInstance().getCurrentLevel());
		assertEquals(3, midlet.unlockedLevels);
	}

	@Test
	public void threeWrongAnswersRestartTheLevel() {
		seconds(3);
		final Vector flags = GameController.getInstance().getFlags();
		answerThree(false);
		assertTrue(StateTracker.levelLost);
		Emulator.frames(midlet, 40);
		assertEquals(1, GameContext.getInstance().getCurrentLevel());
		// A new flags Vector shows that the level was built again.
		assertNotSame(flags, GameController.getInstance().getFlags());
		assertFalse(StateTracker.levelLost);
		assertEquals(31, midlet.getScreen().timeLeft);
		assertEquals(1, midlet.unlockedLevels);
	}

	@Test
	public void runningOutOfTimeRestartsTheLevel() {
		final Vector flags = GameController.getInstance().getFlags();
		// 31 - 29 = 2 seconds left.
		seconds(29);
		assertEquals(2, midlet.getScreen().timeLeft);
		assertTrue(((TimeIcon) GameController.getInstance().getTimeIcons().lastElement()).isVisible());
		seconds(1);
		// The last second hides every time icon.
		assertFalse(((TimeIcon) GameController.getInstance().getTimeIcons().lastElement()).isVisible());
		Emulator.frames(midlet, 1);
		assertNotSame(flags, GameController.getInstance().getFlags());
		assertEquals(31, midlet.getScreen().timeLeft);
	}

	@Test
	public void aPausedLevelStandsStill() {
		final FlagSprite flag = (FlagSprite) GameController.getInstance().getFlags().elementAt(0);
		seconds(2);
		// While paused, neither seconds nor frames change anything: time stays at 31 - 2 = 29 and
		// the flag stays where it was.
		midlet.pauseApp();
		final int top = flag.getTop();
		seconds(3);
		Emulator.frames(midlet, 3);
		assertEquals(29, midlet.getScreen().timeLeft);
		assertEquals(top, flag.getTop());
		midlet.startApp();
		seconds(1);
		assertEquals(28, midlet.getScreen().timeLeft);

		// Hiding the canvas pauses the level the same way, and showNotify lets the flags fall
		// again.
		Emulator.canvas(midlet).hideNotify();
		seconds(1);
		Emulator.frames(midlet, 1);
		assertEquals(28, midlet.getScreen().timeLeft);
		Emulator.canvas(midlet).showNotify();
		Emulator.frames(midlet, 1);
		assertTrue(flag.getTop() > top);
	}

	@Test
	public void winningTheLastLevelShowsTheWinScreen() throws InterruptedException {
		new com.jarbull.efw.manager.a(midlet, "SETCURRENTLEVEL", "12").b();
		Emulator.frames(midlet, 1);
		answerThree(true);
		Emulator.frames(midlet, 31);
		final MenuScreen menu = (MenuScreen) Emulator.shown(midlet, MenuScreen.class);
		assertEquals("You win!", menu.getText());
		assertEquals(30 * 12 * 37, ScoreStore.getLevelScore(12));
		menu.commandAction(null, menu);
		assertSame(midlet.getUserCanvas(), Emulator.shown(midlet, GameCanvas.class));
		assertEquals(0, GameContext.getInstance().getCurrentLevel());
	}
}
