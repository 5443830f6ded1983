package unnamed;

/**
 * One of the 30 icons that show the seconds left, placed by its index in rows of six.
 */
public final class TimeIcon extends ObservableSprite {

	private int index;

	public TimeIcon(String image) {
		super(image);
	}

	public final void setIndex(int index) {
		this.index = index;
		// Index 7 with 20x20 icons is column 1, row 1, at (30, 44).
		setPosition(6 + (index % 6) * (width + 4), 20 + (index / 6) * (height + 4));
	}

	public final int getIndex() {
		return index;
	}
}
