package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {

	private FlagChallangeMidlet midlet;

	@Before
	public void playLevelOne() throws InterruptedException {
		midlet = Emulator.start();
		Emulator.playLevelOne(midlet);
	}

	static GameController game() {
		return GameController.getInstance();
	}

	/** The vector index of the flag whose top is inside the selector band, or -1. */
	static int flagInBand() {
		for (int i = 0; i < game().getFlags().size(); i++) {
			final int top = ((FlagSprite) game().getFlags().elementAt(i)).getTop();
			// Strictly inside: a top on either edge of the band does not count.
			if (top > game().getSelector().getMinY() && top < game().getSelector().getMaxY()) {
				return i;
			}
		}
		return -1;
	}

	/** Which label, 1 to 3, names the state of the flag at the vector index; 0 for none. */
	static int label(int i) {
		final FlagSprite flag = (FlagSprite) game().getFlags().elementAt(i);
		final YesNoSelector selector = game().getSelector();
		final String[] labels = {selector.getLabel1Text(), selector.getLabel2Text(), selector.getLabel3Text()};
		for (int n = 0; n < 3; n++) {
			if (labels[n].equals(flag.getState())) {
				return n + 1;
			}
		}
		return 0;
	}

	static ButtonSprite button(java.util.Vector buttons, int i) {
		return (ButtonSprite) buttons.elementAt(i);
	}

	/** Runs frames until an unanswered flag, with or without a label, is in the band; its index. */
	static int frameUntilFlag(FlagChallangeMidlet midlet, boolean labelled) {
		for (int n = 0; n < 5000; n++) {
			final int i = flagInBand();
			// Flags already answered yes or no are passed over.
			if (i >= 0 && (label(i) > 0) == labelled && !button(game().getYesButtons(), i).isPressed()
					&& !button(game().getNoButtons(), i).isPressed()) {
				return i;
			}
			Emulator.frames(midlet, 1);
		}
		throw new AssertionError("no such flag came");
	}

	static int visibleWriteMarks() {
		int count = 0;
		for (int i = 0; i < 3; i++) {
			count += button(game().getWriteButtons(), i).isVisible() ? 1 : 0;
		}
		return count;
	}

	/** Dark text pixels in the box where label n is drawn. */
	private int labelInk(int n) {
		final int[] pixels = Emulator.paint(midlet);
		int ink = 0;
		// Label n's box: 16 rows from y 20 + 40(n - 1), x 164..239. Label 2 is rows 60..75.
		for (int y = 20 + (n - 1) * 40; y < 36 + (n - 1) * 40; y++) {
			for (int x = 164; x < 240; x++) {
				ink += pixels[y * 240 + x] == 0 ? 1 : 0;
			}
		}
		return ink;
	}

	@Test
	public void flagsFallAndFireAnswersTheFlagInTheSelector() {
		assertEquals(6, game().getFlags().size());
		assertFalse(game().getSelector().getYesSpriteTop().isVisible());
		final int right = frameUntilFlag(midlet, true);
		final int label = label(right);
		assertTrue(labelInk(label) > 0);
		Emulator.press(midlet, Canvas.FIRE);
		assertTrue(button(game().getYesButtons(), right).isVisible());
		assertEquals(1, visibleWriteMarks());
		// Once its flag is answered, the label's text is no longer drawn.
		assertEquals(0, labelInk(label));

		final int wrong = frameUntilFlag(midlet, false);
		Emulator.press(midlet, Canvas.FIRE);
		assertTrue(button(game().getNoButtons(), wrong).isVisible());
		assertFalse(button(game().getYesButtons(), wrong).isVisible());
		// A wrong answer adds no mark.
		assertEquals(1, visibleWriteMarks());
	}

	@Test
	public void everyFlagCanBeNamedByALabel() {
		final int last = game().getFlags().size() - 1;
		boolean named = label(last) > 0;
		for (int i = 0; i < 40 && !named; i++) {
			// Builds the level again until the last flag has a label, at most 40 times.
			GameController.reset();
			game().init();
			named = label(last) > 0;
		}
		assertTrue(named);
	}

	@Test
	public void theSelectorLooksActiveWhileAFlagIsInItsBand() {
		while (flagInBand() < 0) {
			Emulator.frames(midlet, 1);
			assertFalse(game().getSelector().getYesSpriteTop().isVisible());
		}
		// The band is a flag high: the flag that came in is still inside two frames later.
		Emulator.frames(midlet, 2);
		assertTrue(flagInBand() >= 0);
		assertTrue(game().getSelector().getYesSpriteTop().isVisible());
		assertFalse(game().getSelector().getNoSpriteBottom().isVisible());
	}

	@Test
	public void aFlagFallenPastTheBottomComesBackAboveTheOthers() {
		final FlagSprite flag = (FlagSprite) game().getFlags().lastElement();
		int highest = Integer.MAX_VALUE;
		while (flag.getTop() < 300) {
			Emulator.frames(midlet, 1);
		}
		Emulator.frames(midlet, 10);
		for (int i = 0; i < game().getFlags().size() - 1; i++) {
			highest = Math.min(highest, ((FlagSprite) game().getFlags().elementAt(i)).getTop());
		}
		// It comes back exactly one flag height above the highest other flag.
		assertEquals(highest - flag.getHeight(), flag.getTop());
		// Its marks go with it, a quarter of their own size inside its corner.
		final ButtonSprite yes = button(game().getYesButtons(), game().getFlags().size() - 1);
		// The marks keep their offset into the flag, a quarter of their own height.
		assertEquals(flag.getTop() + yes.getHeight() / 4, yes.getY());
	}
}
