/*
 * Per-update game rules chosen by the current stage from GameState. Stage 3 scrolls every flag and
 * its YES and NO buttons down the screen. Stage 6 turns the selector on while a flag's top lies
 * inside the selector's vertical band. Stage 8 presses the matching button for the flag in that
 * band and sends YES or NO to the button layer. Every shared object comes from the GameController
 * singleton, and index i pairs each flag with the buttons at the same index.
 */
package unnamed;

public final class StageRules extends GameState {

	private int speed;

	public StageRules() {
		speed = 5;
	}

	public final void update() {
		switch (getStage()) {
			// Games speed related logic
			case 3:
				// The YES and NO lists are read with the flag's index, so they need at least as
				// many entries as the flag list.
				for (int i = GameController.getInstance().getFlags().size() - 1; i >= 0; --i) {
					FlagSprite flag = (FlagSprite) GameController.getInstance().getFlags().elementAt(i);
					ButtonSprite yes = (ButtonSprite) GameController.getInstance().getYesButtons().elementAt(i);
					ButtonSprite no = (ButtonSprite) GameController.getInstance().getNoButtons().elementAt(i);
					// The vertical speed is 5 pixels per update, from the constructor.
					flag.setVelocity(0, speed);
					yes.setVelocity(0, speed);
					no.setVelocity(0, speed);
					// A flag whose top has passed the screen height is advanced, and both buttons
					// are placed a quarter of their own size past the flag's new position: a flag
					// at (40, -20) puts a 32x16 button at (48, -16).
					if (flag.getTop() > ScreenInfo.getInstance().getHeight()) {
						flag.advance();
						yes.setPosition(flag.getX() + yes.getWidth() / 4, flag.getY() + yes.getHeight() / 4);
						no.setPosition(flag.getX() + no.getWidth() / 4, flag.getY() + no.getHeight() / 4);
					}
				}
				return;

			// Field anchor control logic
			case 6:
				for (int i = GameController.getInstance().getFlags().size() - 1; i >= 0; --i) {
					FlagSprite flag = (FlagSprite) GameController.getInstance().getFlags().elementAt(i);
					// Flags are checked from last to first. The first flag inside the open band
					// switches the selector on and ends the check, and a flag outside switches it
					// off. A top equal to minY or maxY changes nothing.
					if ((flag.getTop() > GameController.getInstance().getSelector().getMinY())
							&& (flag.getTop() < GameController.getInstance().getSelector().getMaxY())) {
						GameController.getInstance().getSelector().setActive(true);
						return;
					} else if ((flag.getTop() < GameController.getInstance().getSelector().getMinY())
							|| (flag.getTop() > GameController.getInstance().getSelector().getMaxY())) {
						GameController.getInstance().getSelector().setActive(false);
					}
				}
				return;

			// Button logic
			case 8:
				for (int i = GameController.getInstance().getFlags().size() - 1; i >= 0; --i) {
					FlagSprite flag = (FlagSprite) GameController.getInstance().getFlags().elementAt(i);
					ButtonSprite yes = (ButtonSprite) GameController.getInstance().getYesButtons().elementAt(i);
					ButtonSprite no = (ButtonSprite) GameController.getInstance().getNoButtons().elementAt(i);

					// Only the first flag found in the band is handled per update, and the pressed
					// state keeps an answered button from sending again.
					if ((flag.getTop() > GameController.getInstance().getSelector().getMinY())
							&& (flag.getTop() < GameController.getInstance().getSelector().getMaxY())) {

						// yes is pressed on the first match, so a flag matching several label
						// indexes hides only the first of those labels.
						if ((flag.getIndex() == GameController.getInstance().getSelector().getLabel1Index())
								&& (!yes.isPressed())) {
							yes.setPressed(true);
							GameController.getInstance().getButtonLayer().notifyEvent("YES");
							GameController.getInstance().hideFirstLabel(true);
						}
						if ((flag.getIndex() == GameController.getInstance().getSelector().getLabel2Index())
								&& (!yes.isPressed())) {
							yes.setPressed(true);
							GameController.getInstance().getButtonLayer().notifyEvent("YES");
							GameController.getInstance().hideSecondLabel(true);
						}
						if ((flag.getIndex() == GameController.getInstance().getSelector().getLabel3Index())
								&& (!yes.isPressed())) {
							yes.setPressed(true);
							GameController.getInstance().getButtonLayer().notifyEvent("YES");
							GameController.getInstance().hideThirdLabel(true);
						}
						// A flag that matches none of the three labels gets NO, unless either of
						// its buttons is already pressed.
						if ((flag.getIndex() != GameController.getInstance().getSelector().getLabel1Index())
								&& (flag.getIndex() != GameController.getInstance().getSelector().getLabel2Index())
								&& (flag.getIndex() != GameController.getInstance().getSelector().getLabel3Index())) {
							if ((!no.isPressed()) && (!yes.isPressed())) {
								no.setPressed(true);
								GameController.getInstance().getButtonLayer().notifyEvent("NO");
							}
						}
						return;
					}
				}
				return;
		}
	}
}
