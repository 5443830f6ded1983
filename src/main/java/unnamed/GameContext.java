package unnamed;

/**
 * The level being shown: 0 is the level-select menu, 1 to 12 the levels.
 */
public final class GameContext {

	private static final GameContext instance = new GameContext();
	private int currentLevel;

	private GameContext() {
	}

	public static GameContext getInstance() {
		return instance;
	}

	public final int getCurrentLevel() {
		return currentLevel;
	}

	public final void setCurrentLevel(int level) {
		currentLevel = level;
	}

	/**
	 * The region row of the level's flags and config: one a level, 1-2 Europe, 3-4 North America,
	 * 5-6 South America, 7-8 Africa, 9-10 Asia, 11-12 Australia.
	 */
	public final int getRegion() {
		// The region is the level number itself, so levels 1 to 12 are rows 1 to 12.
		return currentLevel;
	}
}
