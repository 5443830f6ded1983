package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Grid of tiles cut from one image. Tile index 0 means empty; indices 1 to tileCount-1 map to
 * image cells row by row.
 */
public final class TileMap extends Sprite {

    private int tileHeight;
    private int tileWidth;
    private int rows;
    private int columns;
    private int[][] tiles;
    private int tileCount;
    private String imageName;
    private int[] tileX;
    private int[] tileY;

    public TileMap(int columns, int rows, String tileImageName, int tileWidth,
            int tileHeight) {
        // A zero or negative size gives -1, which the Sprite setters reject with
        // IllegalArgumentException.
        super((columns <= 0 || tileWidth <= 0) ? -1 : columns * tileWidth,
                (rows <= 0 || tileHeight <= 0) ? -1 : rows * tileHeight);

        // The image must divide exactly into tiles, otherwise the cell tables would not line up.
        if (ImageCache.getInstance().getImage(tileImageName).getWidth() % tileWidth != 0
                || ImageCache.getInstance().getImage(tileImageName).getHeight() % tileHeight != 0) {
            throw new IllegalArgumentException();
        }
        this.columns = columns;
        this.rows = rows;
        tiles = new int[rows][columns];

        // One extra slot so indices can start at 1, keeping 0 for empty. Example: a 64x32 image
        // with 16x16 tiles gives 4*2+1 = 9.
        initTiles(tileImageName,
                ((ImageCache.getInstance().getImage(tileImageName).getWidth() / tileWidth) * (ImageCache.getInstance().getImage(tileImageName).getHeight() / tileHeight)) + 1,
                tileWidth, tileHeight, true);
    }

    public final void setTile(int column, int row, int tileIndex) {
        if (column < 0 || column >= columns || row < 0
                || row >= rows) {
            throw new IndexOutOfBoundsException();
        }
        // Valid values are 0 to tileCount-1.
        if (tileIndex > 0) {
            if (tileIndex >= tileCount) {
                throw new IndexOutOfBoundsException();
            }
        } else if (tileIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        tiles[row][column] = tileIndex;
    }

    public final void paint(Graphics g) {
        int index;

        if (g == null) {
            throw new NullPointerException();
        }
        if (!visible) {
            return;
        }
        // Tiles are drawn relative to the sprite position, one tileWidth by tileHeight cell at a
        // time.
        for (int i = 0, y = this.y; i < tiles.length; i++, y += tileHeight) {
            for (int j = 0, rx = this.x, c = (tiles[i]).length; j < c; j++, rx += tileWidth) {
                if ((index = tiles[i][j]) != 0) {
                    if (index < 0) {
                        throw new IndexOutOfBoundsException();
                    }
                    g.drawRegion(ImageCache.getInstance().getImage(imageName), tileX[index],
                            tileY[index], tileWidth, tileHeight, 0, rx,
                            y, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }

    private void initTiles(String name, int tileCount, int tileWidth,
            int tileHeight, boolean smart) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        int imageWidth = ImageCache.getInstance().getImage(name).getWidth();
        int imageHeight = ImageCache.getInstance().getImage(name).getHeight();
        imageName = name;
        this.tileCount = tileCount;
        tileX = new int[this.tileCount];
        tileY = new int[this.tileCount];
        // Starts at 1 so that slot 0 stays unused for the empty tile.
        int index = 1;
        for (int i = 0; i < imageHeight; i += tileHeight) {
            for (int j = 0; j < imageWidth; j += tileWidth) {
                tileX[index] = j;
                tileY[index] = i;
                index++;
            }
        }
    }
}
