package unnamed;

/**
 * A flag of the falling column, centred in the 240 wide area: index and count place it in the
 * stack above the screen, one flag height apart.
 */
public final class FlagSprite extends ObservableSprite {

	private String state;
	private int index;
	private int count;

	public FlagSprite(String image) {
		super(image);
		// Centred in the fixed 240 wide area, whatever the canvas width.
		x = (ScreenInfo.getInstance().getContentWidth() - width) / 2;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getState() {
		return state;
	}

	/**
	 * Index 0 waits right above the screen, index 1 one flag height higher, and so on.
	 */
	public final void setIndex(int index) {
		this.index = index;
		// With a height of 40, index 2 waits at y = -120.
		y = -(index + 1) * height;
	}

	public final int getIndex() {
		return index;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getTop() {
		return y;
	}

	/**
	 * Moves a flag that has fallen past the bottom back above the others, so the column keeps
	 * coming.
	 */
	public final void advance() {
		// With 5 flags 40 high, it moves up 200 pixels, above the others.
		y -= count * height;
	}
}
