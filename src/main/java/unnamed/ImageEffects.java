package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Copies of images with an effect applied; the original stays as it is.
 */
public final class ImageEffects {

	private ImageEffects() {
	}

	/**
	 * A copy with each colour level shifted by level, kept within 0 to 255; alpha stays.
	 */
	public static Image adjust(Image image, int level) {
		final int w = image.getWidth(), h = image.getHeight();
		final int[] argb = new int[w * h];
		image.getRGB(argb, 0, w, 0, 0, w, h);
		for (int i = 0; i < argb.length; i++) {
			// Alpha is kept as it is; only red, green and blue are shifted.
			int pixel = argb[i] & 0xFF000000;
			for (int shift = 16; shift >= 0; shift -= 8) {
				// Level 40 turns 0x80F010 into 0xA8FF38: 240 + 40 is held at 255.
				final int c = Math.min(255, Math.max(0, ((argb[i] >> shift) & 0xFF) + level));
				pixel |= c << shift;
			}
			argb[i] = pixel;
		}
		return Image.createRGBImage(argb, w, h, true);
	}

	/**
	 * A copy of the top-left width by height part, at least one pixel and at most the whole image;
	 * processAlpha keeps its transparency.
	 */
	public static Image crop(Image image, int width, int height, boolean processAlpha) {
		// A width of 0 gives 1, and 500 on a 100 wide image gives 100.
		final int w = Math.max(1, Math.min(width, image.getWidth()));
		final int h = Math.max(1, Math.min(height, image.getHeight()));
		final int[] argb = new int[w * h];
		// The scanline is the crop width, so the rows are packed with no gaps.
		image.getRGB(argb, 0, w, 0, 0, w, h);
		return Image.createRGBImage(argb, w, h, processAlpha);
	}
}
