package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's words by key, from the "key=value" lines of /res/text/words.txt.
 */
public final class StateParser {

	private static Hashtable words;

	private StateParser() {
	}

	private static synchronized Hashtable words() {
		// Read once, on the first lookup; if reading fails partway, the words read so far are kept
		// and the file is never read again.
		if (words == null) {
			words = new Hashtable();
			final StringBuffer text = new StringBuffer();
			try {
				final InputStream in = StateParser.class.getResourceAsStream("/res/text/words.txt");
				// Read as UTF-8 one char at a time.
				final InputStreamReader reader = new InputStreamReader(in, "UTF-8");
				for (int ch = reader.read(); ch != -1; ch = reader.read()) {
					text.append((char) ch);
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			final String all = text.toString();
			int start = 0;
			while (start < all.length()) {
				int end = all.indexOf('\n', start);
				if (end == -1) {
					end = all.length();
				}
				// trim also removes the '\r' of CRLF line ends.
				final String line = all.substring(start, end).trim();
				final int eq = line.indexOf('=');
				// Lines with no '=' or an empty key are skipped; the split is at the first '=', so
				// values may hold '='.
				if (eq > 0) {
					// A later line with the same key replaces the earlier one.
					words.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
				start = end + 1;
			}
		}
		return words;
	}

	/**
	 * The word of the key; the key itself when the file has none.
	 */
	public static String getString(String key) {
		final String word = (String) words().get(key);
		return word == null ? key : word;
	}

	/**
	 * The name to show for a region file's "state" text.
	 */
	public static String parse(String state) {
		return getString(state);
	}
}
