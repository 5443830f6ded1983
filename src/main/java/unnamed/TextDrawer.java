package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class TextDrawer {

    private static final TextDrawer instance = new TextDrawer();

    /**
     * The flags argument is ignored; the anchor is always 0, which MIDP treats as TOP|LEFT.
     */
    static void drawText(Graphics g, String text, int x, int y, int flags, Font f) {
        g.setFont(f);
        g.drawString(text, x, y, 0);
    }

    static int getTextWidth(String t, Font f) {
        return f.stringWidth(t);
    }

    static int getFontHeight(Font f) {
        return f.getHeight();
    }
}
