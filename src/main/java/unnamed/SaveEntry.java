package unnamed;

/**
 * One stored key and its value; the text form "key|value" is what the record stores hold.
 */
public final class SaveEntry {

	private final String key;
	private final String value;

	public SaveEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public final String getKey() {
		return key;
	}

	public final String getValue() {
		return value;
	}

	public final String toString() {
		// "score3" with 120 is stored as "score3|120".
		return key + "|" + value;
	}
}
