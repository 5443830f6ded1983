package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite drawn from an image of ImageCache, whole or cut into equal frames shown in a sequence;
 * pressing it shows it.
 */
public class ButtonSprite extends Sprite {

	private final String imageName;
	private final int columns;
	private int[] sequence;
	private int sequenceIndex;
	private boolean pressed;

	public ButtonSprite(String name) {
		this(name, ImageCache.getInstance().getImage(name).getWidth(),
				ImageCache.getInstance().getImage(name).getHeight());
	}

	/**
	 * Frames are numbered row by row; the sequence starts as all of them in order.
	 */
	public ButtonSprite(String name, int frameWidth, int frameHeight) {
		super(frameWidth, frameHeight);
		imageName = name;
		final Image image = ImageCache.getInstance().getImage(name);
		// Columns per row: a 96x64 image in 32x32 frames has 3 columns and 6 frames, and frame 4
		// is drawn from (32, 32).
		columns = image.getWidth() / frameWidth;
		sequence = new int[columns * (image.getHeight() / frameHeight)];
		for (int i = 0; i < sequence.length; i++) {
			sequence[i] = i;
		}
	}

	/**
	 * Shows the frames in this order from its first.
	 */
	public final void setSequence(int[] sequence) {
		// The array is kept, not copied, so later changes to it show; it must not be empty, or
		// nextFrame divides by zero.
		this.sequence = sequence;
		// Starting at 0 keeps the index inside a shorter new sequence.
		sequenceIndex = 0;
	}

	public final void nextFrame() {
		// Wraps to the first frame after the last.
		sequenceIndex = (sequenceIndex + 1) % sequence.length;
	}

	/**
	 * Moves by the velocity for this frame; the rules set it once a frame.
	 */
	public final void setVelocity(int dx, int dy) {
		translate(dx, dy);
	}

	public final boolean isPressed() {
		return pressed;
	}

	public final void setPressed(boolean pressed) {
		this.pressed = pressed;
		// Pressing shows the sprite; releasing leaves its visibility as it was.
		if (pressed) {
			setVisible(true);
		}
	}

	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		final int frame = sequence[sequenceIndex];
		g.drawRegion(ImageCache.getInstance().getImage(imageName), (frame % columns) * width,
				(frame / columns) * height, width, height, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
