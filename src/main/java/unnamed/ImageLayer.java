package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws one image either centered or repeated as tiles across the given area.
 */
public final class ImageLayer extends Renderer {

    /**
     * Tiled image flag
     */
    private boolean tiled;
    /**
     * Source image
     */
    private String imageName;
    /**
     * Tiled image properties
     */
    private int rows;
    private int columns;
    private int[][] tilePositions;

    public ImageLayer(String tag, String name) {
        super(tag);
        tiled = false;
        imageName = name;
        ImageCache.getInstance().loadImage(imageName);
        // Size is taken from the image, so it must load successfully or getImage returns nothing
        // to measure.
        width = ImageCache.getInstance().getImage(imageName).getWidth();
        height = ImageCache.getInstance().getImage(imageName).getHeight();
        posX = 0;
        posY = 0;
    }

    public ImageLayer(String tag, String name, int width, int height) {
        super(tag);
        imageName = name;
        this.width = width;
        this.height = height;
        tiled = true;
        ImageCache.getInstance().loadImage(imageName);
        int imageWidth = ImageCache.getInstance().getImage(imageName).getWidth();
        int imageHeight = ImageCache.getInstance().getImage(imageName).getHeight();
        // Rounds up so the last partial tile is still covered. Example: width 100 with a 30 wide
        // image gives 4 columns.
        columns = width / imageWidth;
        if (width % imageWidth != 0) {
            columns++;
        }

        rows = height / imageHeight;
        if (height % imageHeight != 0) {
            rows++;
        }

        // One x,y pair per tile, stored column by column.
        tilePositions = new int[columns * rows][2];
        int i = 0;
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                tilePositions[i][0] = x * imageWidth;
                tilePositions[i][1] = y * imageHeight;
                ++i;
            }
        }
    }

    public final void paint(Graphics g) {
        if (!visible) {
            return;
        }
        beginPaint(g);
        g.translate(posX, posY);
        // An explicit clip takes priority over the full layer bounds.
        if (clipped) {
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        } else {
            g.setClip(0, 0, width, height);
        }
        if (tiled) {
            // Tiled mode skips background, foreground and border.
            for (int count = tilePositions.length, i = 0; i < count; ++i) {
                g.drawImage(ImageCache.getInstance().getImage(imageName),
                        tilePositions[i][0],
                        tilePositions[i][1], 0);
            }
        } else {
            if (background != null) {
                background.paint(g);
            }
            if (ImageCache.getInstance().getImage(imageName) != null) {
                // Centers the image; one larger than the layer gets negative coordinates and is
                // clipped.
                g.drawImage(ImageCache.getInstance().getImage(imageName), width / 2
                        - ImageCache.getInstance().getImage(imageName).getWidth() / 2, height / 2
                        - ImageCache.getInstance().getImage(imageName).getHeight() / 2, 0);
            }
            if (foreground != null) {
                foreground.paint(g);
            }
            g.setColor(borderColor);
            for (int r = 0; r < borderWidth; ++r) {
                g.drawRect(r, r, width - r * 2 - 1, height - r * 2 - 1);
            }
        }
        g.translate(-posX, -posY);
        endPaint(g);
    }
}
