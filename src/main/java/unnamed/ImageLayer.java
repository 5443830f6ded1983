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
    private int tilesAcross;
    private int tilesDown;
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
        ImageLayer imgLayer = this;
        int width1 = ImageCache.getInstance().getImage(imgLayer.imageName).getWidth();
        int height1 = ImageCache.getInstance().getImage(imgLayer.imageName).getHeight();
        // Rounds up so the last partial tile is still covered. Example: width 100 with a 30 wide
        // image gives 4 columns.
        imgLayer.tilesDown = imgLayer.width / width1;
        if (imgLayer.width % width1 != 0) {
            imgLayer.tilesDown++;
        }

        imgLayer.tilesAcross = imgLayer.height / height1;
        if (imgLayer.height % height1 != 0) {
            imgLayer.tilesAcross++;
        }

        // One x,y pair per tile, stored column by column.
        imgLayer.tilePositions = new int[imgLayer.tilesDown * imgLayer.tilesAcross][2];
        int i = 0;
        for (int x = 0; x < imgLayer.tilesDown; x++) {
            for (int y = 0; y < imgLayer.tilesAcross; y++) {
                imgLayer.tilePositions[i][0] = x * width1;
                imgLayer.tilePositions[i][1] = y * height1;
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
