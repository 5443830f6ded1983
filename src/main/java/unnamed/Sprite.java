package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for drawable items; position, size and visibility are package visible so subclasses can
 * read them directly.
 */
public abstract class Sprite {

    /**
     * Sprite position and size
     */
    int x;
    int y;
    int width;
    int height;

    /**
     * Enable/disable flag
     */
    boolean visible = true;

    /**
     * Negative sizes are rejected through the setters.
     */
    Sprite(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Translate method for sprites
     *
     * @param xOffset horizontal offset
     * @param yOffset vertical offset
     */
    public final void translate(int xOffset, int yOffset) {
        // Moves relative to the current position; no bounds checks.
        x += xOffset;
        y += yOffset;
    }

    /**
     * Set position for sprite
     *
     * @param x x coordinate
     * @param y y coordinate
     */
    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Get x coordinate
     *
     * @return x
     */
    public final int getX() {
        return x;
    }

    /**
     * Get y coordinate
     *
     * @return y
     */
    public final int getY() {
        return y;
    }

    /**
     * Get width
     *
     * @return width
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Get height
     *
     * @return height
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Enable/disable sprite
     *
     * @param visible enable flag
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Check if sprite is enabled or not
     *
     * @return true if enabled, false otherwise
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * Set sprite width
     *
     * @param value width value
     */
    final void setWidth(int value) {
        // Zero is allowed; only negative values throw.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        width = value;
    }

    /**
     * Set sprite height
     *
     * @param value height value
     */
    final void setHeight(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        height = value;
    }

    /**
     * Render sprite
     *
     * @param g graphics
     */
    public abstract void paint(Graphics g);
}
