package unnamed;

/**
 * Size of the game canvas, and of the 240x320 area the game is laid out for.
 */
public final class ScreenInfo {

	private static final ScreenInfo instance = new ScreenInfo();
	/**
	 * 240x320 until the canvas reports its real size.
	 */
	private int width = 240;
	private int height = 320;

	private ScreenInfo() {
	}

	public static ScreenInfo getInstance() {
		return instance;
	}

	final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	/**
	 * The layout area stays 240x320 whatever the device's canvas size.
	 */
	public final int getContentWidth() {
		return 240;
	}

	public final int getContentHeight() {
		return 320;
	}
}
