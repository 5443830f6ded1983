package unnamed;

/**
 * Camera over a 300x300 map by default, with a fixed 240x320 view.
 */
public final class Camera extends ViewBase {

    /**
     * Camera properties
     */
    private int mapWidth;
    private int mapHeight;
    private int targetX;
    private int targetY;
    private int offsetX;
    private int offsetY;
    /**
     * Singleton instance
     */
    private static Camera instance;

    private Camera() {
        mapWidth = 300;
        mapHeight = 300;
        targetX = 0;
        targetY = 0;

        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Return singleton instance
     *
     * @return camera instance
     */
    public static Camera getInstance() {
        if (instance == null) {
            instance = new Camera();
        }
        return instance;
    }

    /**
     * Discard instance
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Centre a 240 pixel wide view on the target, clamped to the map
     */
    public final int getOffsetX() {
        // Worked example with mapWidth 300: targetX 100 gives 0, 150 gives 30, and 250 gives 60,
        // the largest offset that keeps the view on the map.
        if (targetX <= 120) {
            offsetX = 0;
        } else if ((mapWidth - targetX) > 120) {
            offsetX = targetX - 120;
        } else if (targetX >= (mapWidth - 120)) {
            offsetX = mapWidth - 240;
        }
        return offsetX;
    }

    /**
     * Centre a 320 pixel high view on the target, clamped to the map
     */
    public final int getOffsetY() {
        // Same clamping vertically. With mapHeight 300 and a 320 high view, offsets past the top
        // edge come out negative, for example -20.
        if (targetY <= 160) {
            offsetY = 0;
        } else if ((mapHeight - targetY) > 160) {
            offsetY = targetY - 160;
        } else if (targetY >= (mapHeight - 160)) {
            offsetY = mapHeight - 320;
        }
        return offsetY;
    }

    /**
     * Set target position
     */
    public final void setTarget(int x, int y) {
        targetX = x;
        targetY = y;
    }
}
