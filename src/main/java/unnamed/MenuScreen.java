package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A named menu: one line of the words file on the text screens' background, and Back to the
 * level-select menu.
 */
final class MenuScreen extends Canvas implements CommandListener {

	private final String text;
	private final FlagChallangeMidlet midlet;

	MenuScreen(String name, FlagChallangeMidlet midlet) {
		// Looked up once; a key missing from the words file is shown as the key itself.
		this.text = StateParser.getString(name);
		this.midlet = midlet;
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	protected final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		final Image background = TextMetrics.getInstance().getBackground();
		if (background != null) {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		final TextMetrics metrics = TextMetrics.getInstance();
		// This changes the shared TextMetrics and drops any bitmap font, so later text is in the
		// system font until one is set again.
		metrics.setFontSize(0);
		g.setColor(0xFFFFFF);
		metrics.drawText(g, text, (getWidth() - metrics.stringWidth(text)) / 2, getHeight() / 2);
	}

	public final void commandAction(Command c, Displayable d) {
		// Back is the only command, so any command returns to the level-select menu.
		midlet.showLevelSelect();
	}

	final String getText() {
		return text;
	}
}
