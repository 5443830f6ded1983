package unnamed;

/**
 * Colour arithmetic on 0xRRGGBB values.
 */
public final class ColorUtil {

	private ColorUtil() {
	}

	/**
	 * The colour at step of steps on the way from one colour to the other: step 0 gives from, step
	 * steps gives to.
	 */
	public static int interpolate(int from, int to, int step, int steps) {
		// Each of red, green and blue is blended on its own.
		int color = 0;
		for (int shift = 16; shift >= 0; shift -= 8) {
			final int a = (from >> shift) & 0xFF, b = (to >> shift) & 0xFF;
			// Steps must not be 0: integer division rounds toward zero, so 0xFF to 0x00 at step 1
			// of 2 gives 0x80.
			color |= (a + ((b - a) * step) / steps) << shift;
		}
		return color;
	}
}
