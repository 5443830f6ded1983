package unnamed;

import com.jarbull.efw.manager.StringUtil;

import javax.microedition.lcdui.Graphics;

/**
 * Box that draws text centered if it fits in one line, otherwise wrapped at spaces.
 */
public final class TextBox extends Renderer {

    /**
     * Text value
     */
    private String text;
    private int textX;
    private int textY;

    public TextBox(String tag) {
        super(tag);
        width = 150;
        height = 150;
        posX = 0;
        posY = 0;
    }

    /**
     * Set text value
     *
     * @param text text value
     */
    public final void setText(String text) {
        this.text = text;
    }

    public final void paint(Graphics g) {
        if (!visible) {
            return;
        }
        // Drawing happens in local coordinates; the translation is undone at the end.
        g.translate(posX, posY);
        beginPaint(g);
        g.setClip(0, 0, width, height);
        if (backgroundColor != -1) {
            g.setColor(backgroundColor);
            // Filling width-1 by height-1 leaves the last column and row unfilled.
            g.fillRect(0, 0, width - 1, height - 1);
        }
        if (background != null) {
            background.paint(g);
        }
        g.setColor(textColor);
        int textWidth = TextMetrics.getInstance().stringWidth(text);
        // Example: text 90 wide in a 150 wide box starts at x = 30.
        if (textWidth <= width) {
            textX = (width - textWidth) / 2;
            textY = (height - TextMetrics.getInstance().stringHeight(text)) / 2;
            TextMetrics.getInstance().drawText(g, text, textX, textY);
        } else {
            String[] words = StringUtil.split(text, " ");

            int lines = 0;
            // Estimates lines by rounding up the total width over the box width, for example
            // 310/150 gives 3 lines, used only to center vertically.
            if (textWidth % width == 0) {
                lines = textWidth / width;
            } else {
                lines = textWidth / width + 1;
            }
            textX = 0;
            textY = (height - lines * TextMetrics.getInstance().stringHeight(text)) / 2;
            int x = textX;
            int y = textY;
            for (int i = 0; i < words.length; i++) {
                TextMetrics.getInstance().drawText(g, words[i], x, y);
                x += TextMetrics.getInstance().stringWidth(words[i] + " ");
                // Wraps before the next word if the word and its trailing space would pass the
                // right edge; a single word wider than the box still overflows.
                if (i + 2 <= words.length) {
                    if (x
                            + TextMetrics.getInstance().stringWidth(words[i + 1] + " ") > width) {
                        y += TextMetrics.getInstance().stringHeight(" ");
                        x = 0;
                    }

                }
            }
        }
        if (foreground != null) {
            foreground.paint(g);
        }
        g.setColor(borderColor);
        // Each pass draws one ring, moving inward by one pixel.
        for (int r = 0; r < borderWidth; ++r) {
            g.drawRect(r, r, width - r * 2 - 1, height - r * 2 - 1);
        }

        endPaint(g);
        g.translate(-posX, -posY);
    }
}
