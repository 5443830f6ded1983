package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a config file of rows, each holding named entries of columns:
 * {@code <config><row><entry name="level"><col>20</col><col>30</col></entry></row></config>}.
 */
public final class XmlConfig {

	private static final XmlConfig instance = new XmlConfig();
	/**
	 * One Hashtable a row, from entry name to its Vector of column texts
	 */
	private Vector rows = new Vector();
	private String path;

	private XmlConfig() {
	}

	public static XmlConfig getInstance() {
		return instance;
	}

	/**
	 * Parses the resource file; a missing file throws IOException, a malformed one LoadException.
	 */
	public final void load(String path) throws IOException, LoadException {
		final InputStream in = getClass().getResourceAsStream(path);
		if (in == null) {
			throw new IOException("No such file: " + path);
		}
		// Rows fill a new Vector and replace the old ones only after a full parse, so a failed
		// load keeps the previous rows and path.
		final Vector parsed = new Vector();
		try {
			final KXmlParser parser = new KXmlParser();
			parser.setInput(in, "UTF-8");
			Hashtable row = null;
			Vector columns = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				// Entries before any row and cols before any entry are skipped. A name repeated
				// within a row replaces its earlier columns.
				if ("row".equals(parser.getName())) {
					row = new Hashtable();
					parsed.addElement(row);
				} else if ("entry".equals(parser.getName()) && row != null) {
					columns = new Vector();
					row.put(parser.getAttributeValue(null, "name"), columns);
				} else if ("col".equals(parser.getName()) && columns != null) {
					// nextText reads up to the closing tag, and the text is trimmed.
					columns.addElement(parser.nextText().trim());
				}
			}
		} catch (XmlPullParserException e) {
			// Parser errors become LoadException with the path. IOException from reading passes
			// through unchanged.
			throw new LoadException(path + ": " + e.getMessage());
		} finally {
			// Closed whether the parse succeeds or fails.
			in.close();
		}
		rows = parsed;
		this.path = path;
	}

	/**
	 * The text of column {@code column} of entry {@code name} in row {@code row}, both counted
	 * from 1.
	 */
	public final String read(int row, String name, int column) throws LoadException {
		// Rows and columns count from 1. A row out of range, an unknown name or a column out of
		// range all end in the same LoadException.
		if (row >= 1 && row <= rows.size()) {
			final Vector columns = (Vector) ((Hashtable) rows.elementAt(row - 1)).get(name);
			if (columns != null && column >= 1 && column <= columns.size()) {
				return (String) columns.elementAt(column - 1);
			}
		}
		throw new LoadException(path + ": no column " + column + " of " + name + " in row " + row);
	}
}
