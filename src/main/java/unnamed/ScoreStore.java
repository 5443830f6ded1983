package unnamed;

/**
 * Each level's saved score, as "score<level>" entries of the record store "scores".
 */
public final class ScoreStore {

	private static ScoreStore instance;

	private ScoreStore() {
		RecordStoreManager.getInstance().openStore("scores");
	}

	/**
	 * Opens the store on first use.
	 */
	public static synchronized ScoreStore getInstance() {
		if (instance == null) {
			instance = new ScoreStore();
		}
		return instance;
	}

	public static void saveScore(int level, int score) {
		// Called for its side effect: it opens the "scores" store before the entry is saved.
		getInstance();
		RecordStoreManager.getInstance().saveEntry(new SaveEntry("score" + level, Integer.toString(score)));
	}

	/**
	 * The saved score of the level, 0 when none.
	 */
	public static int getLevelScore(int level) {
		getInstance();
		final SaveEntry entry = RecordStoreManager.getInstance().findEntry("score" + level);
		// The stored value must be a number, or parseInt throws.
		return entry == null ? 0 : Integer.parseInt(entry.getValue());
	}
}
