/*
 * Builds a table of named frames from a UTF-8 text resource when constructed. Each key maps to an
 * int array of x, y, width and height within the image named by imageName, and FontRenderer looks
 * glyphs up in it by one-character keys. The resource holds one frame per line in the form
 * key|x|y|w|h|, and multi-character keys are unescaped. The static parseMatrix separately turns a
 * text grid of braces and commas into an int matrix.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class SpriteSheet {

	private String name;
	private String imageName;
	private String dataPath;
	private Hashtable frames;

	public SpriteSheet(String name, String imageName, String dataPath) {
		frames = new Hashtable();
		this.name = name;
		this.imageName = imageName;
		this.dataPath = dataPath;
		load();
	}

	private void load() {
		StringBuffer tempStr = new StringBuffer();
		try {
			InputStream is = this.getClass().getResourceAsStream(dataPath);
			// Encoding UTF-8
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			int ch;
			while ((ch = reader.read()) !=-1) {
				tempStr.append((char) ch);
			}
			is.close();
			reader.close();
		} catch (Exception ex) {
			// Any exception while reading is printed, and parsing goes on with whatever was read,
			// so a read that yields nothing leaves frames empty.
			ex.printStackTrace();
		}

		// The trailing newline makes the loop consume the last line like the others; empty data
		// gets none, so the loop ends at once.
		String dataStr = tempStr.toString().trim();
		String token, key, tempToken;
		String t1, t2;
		int sColon, tempW, x, y, w, h;
		if (dataStr.length() > 0) {
			dataStr = dataStr + "\n";
		}
		while (true) {
			if (dataStr.indexOf('\n') == -1) {
				break;
			}
			sColon = dataStr.indexOf('\n');
			// Each pass cuts one line off the front of dataStr. The key runs up to the first '|',
			// and x, y and w each end at the next '|'.
			token = dataStr.substring(0, sColon);
			dataStr = dataStr.substring(sColon + 1, dataStr.length());
			sColon = token.indexOf('|');
			key = token.substring(0, sColon);
			token = token.substring(sColon + 1, token.length());
			tempW = token.indexOf('|');
			t1 = token.substring(0, tempW);
			x = Integer.parseInt(t1);
			tempW = token.indexOf('|');
			token = token.substring(tempW + 1, token.length());
			tempW = token.indexOf('|');
			t1 = token.substring(0, tempW);
			y = Integer.parseInt(t1);
			tempW = token.indexOf('|');
			token = token.substring(tempW + 1, token.length());
			tempW = token.indexOf('|');
			t2 = token.substring(0, tempW);
			w = Integer.parseInt(t2);
			tempW = token.indexOf('|');
			tempToken = token.substring(tempW + 1, token.length());
			// h must also be followed by '|'. A line such as "A|0|0|8|10|" gives key "A" and {0,
			// 0, 8, 10}, and anything after that last bar is ignored.
			h = Integer.parseInt(tempToken.substring(0, tempToken.indexOf('|')));
			// Single-character keys are kept as they are, so a lone backslash stays a key; only
			// longer keys are unescaped.
			if (key.length() > 1) {
				key = unescape(key);
			}
			int[] attr = new int[4];
			attr[0] = x;
			attr[1] = y;
			attr[2] = w;
			attr[3] = h;
			// A repeated key replaces the earlier frame.
			frames.put(key, attr);
		}
	}

	public final Hashtable getFrames() {
		return frames;
	}

	public final String getImageName() {
		return imageName;
	}

	public final String getName() {
		return name;
	}

	private static String unescape(String str) {
		int i = 0;
		int len = str.length();
		char c;
		StringBuffer buf = new StringBuffer(len);

		while (i < len) {
			c = str.charAt(i++);
			if (c == '\\') {
				c = str.charAt(i++);
				if (c == 'u') {
					// Any non-hex digit turns the whole key into "?"
					int value = 0;
					for (int k = 0; k < 4; k++) {
						char digit = str.charAt(i++);
						switch (digit) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								value = (value << 4) + digit - '0';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + digit - 'A';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + digit - 'a';
								break;
							default:
								return "?";
						}
					}
					c = (char) value;
				} else {
					// t, r, n and f map to control characters; any other escaped character, such
					// as a second backslash, is kept as itself.
					switch (c) {
						case 't':
							c = '\t';
							break;
						case 'r':
							c = '\r';
							break;
						case 'n':
							c = '\n';
							break;
						case 'f':
							c = '\f';
							break;
					}
				}
				buf.append(c);
			} else {
				buf.append(c);
			}
		}

		return buf.toString();
	}

	public SpriteSheet() {
	}

	/**
	 * Example: "{{1,2},{3,4}}" has three opening braces, so two rows, and one comma before the
	 * first closing brace, so two columns. Its three commas give four values, filled row by row
	 * into {{1,2},{3,4}}.
	 */
	public static int[][] parseMatrix(String sFrames) {
		int valueIndex = 0;
		int aux = 0;
		int i = 0;
		int rows = 0;
		int columns = 0;
		String sAux = "";
		boolean firstRow = true;

		// Count the rows and the values in the first row
		for (i = 0; i < sFrames.length(); i++) {
			aux = sFrames.charAt(i);
			// Codes 123, 125 and 44 are '{', '}' and ','; the opening brace counts one extra, so
			// rows is one less.
			if (aux == 123) {
				rows++;
			}
			if (aux == 125) {
				firstRow = false;
			}
			if (firstRow) {
				if (aux == 44) {
					columns++;
				}
			}
		}
		rows--;
		columns++;

		int[][] matrix = new int[rows][columns];

		// The value count is the comma count plus one, which holds because rows are separated by a
		// comma just as values are.
		for (i = 0; i < sFrames.length(); i++) {
			aux = sFrames.charAt(i);
			if (aux == 44) {
				valueIndex++;
			}
		}

		int[] values = new int[valueIndex + 1];
		valueIndex = 0;

		for (i = 0; i < sFrames.length(); i++) {
			aux = sFrames.charAt(i);
			// Only the digits 0 to 9 are kept, so a minus sign is dropped and -3 reads as 3. A
			// field with no digits makes Integer.parseInt throw NumberFormatException.
			if (aux == 48 || aux == 49 || aux == 50 || aux == 51 || aux == 52 || aux == 53 || aux == 54 || aux == 55 || aux == 56 || aux == 57) {
				sAux = sAux + (char) aux;
			}

			if (aux == 44) {
				values[valueIndex] = Integer.parseInt(sAux);
				valueIndex++;
				sAux = "";
			}
		}
		// The last value has no comma after it.
		values[valueIndex] = Integer.parseInt(sAux);

		int x = 0;
		int row = 0;
		// Values fill the matrix row by row, so more values than rows times columns throw
		// ArrayIndexOutOfBoundsException.
		for (i = 0; i < values.length; i++) {
			matrix[row][x] = values[i];
			x++;
			if (x >= columns) {
				row++;
				x=0;
			}
		}

		return matrix;
	}
}
