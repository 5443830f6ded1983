package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite drawn from its image in ImageCache, with an alpha (0 to 255) applied when it paints;
 * timeline actions move, fade and change it.
 */
public final class Actor extends Sprite {

	private final String name;
	private int alpha = 255;

	/**
	 * The image under the key must be cached or loadable as a resource.
	 */
	public Actor(String name) {
		// The image is fetched from ImageCache to size the sprite, so it must load here or
		// getWidth throws on null.
		super(ImageCache.getInstance().getImage(name).getWidth(), ImageCache.getInstance().getImage(name).getHeight());
		this.name = name;
	}

	/**
	 * The key of the actor's image.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * The key of the image it draws; effects replace the image under it.
	 */
	public final String getImageName() {
		return name;
	}

	public final int getAlpha() {
		return alpha;
	}

	public final void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * Actor parameters: the alpha first.
	 */
	public final void setParams(int[] params) {
		alpha = params[0];
	}

	public final void setImageSize(String imageName, int width, int height) {
		if (imageName.equals(getImageName())) {
			setWidth(width);
			setHeight(height);
		}
	}

	public final void paint(Graphics g) {
		// The image is looked up on every paint, so an effect that replaces the image under the
		// key shows on the next frame.
		final Image image = ImageCache.getInstance().get(getImageName());
		// Nothing is drawn at alpha 0 or below, and nothing while the image is missing.
		if (!visible || image == null || alpha <= 0) {
			return;
		}
		// Full alpha draws the image as it is and skips the pixel copy.
		if (alpha >= 255) {
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
			return;
		}
		final int w = image.getWidth(), h = image.getHeight();
		final int[] argb = new int[w * h];
		image.getRGB(argb, 0, w, 0, 0, w, h);
		for (int i = 0; i < argb.length; i++) {
			// Each pixel's own alpha is scaled by the actor's, read unsigned with >>>: pixel alpha
			// 200 at actor alpha 128 gives 200*128/255 = 100.
			argb[i] = ((((argb[i] >>> 24) * alpha) / 255) << 24) | (argb[i] & 0xFFFFFF);
		}
		g.drawRGB(argb, 0, w, x, y, w, h, true);
	}
}
