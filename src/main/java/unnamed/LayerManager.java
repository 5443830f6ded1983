package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Lazy singleton; reset drops it, so the next getInstance starts with empty layer and overlay
 * lists.
 */
public final class LayerManager {

    /**
     * Singleton instance
     */
    private static LayerManager instance;
    /**
     * Layers
     */
    private Vector layers;
    /**
     * Overlays (non-scrollable)
     */
    private Vector overlays;

    private LayerManager() {
        layers = new Vector();
        overlays = new Vector();
    }

    /**
     * Return class singleton instance
     *
     * @return class instance
     */
    public static LayerManager getInstance() {
        if (instance == null) {
            instance = new LayerManager();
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
     * Add layer
     */
    public final void addLayer(Panel layer) {
        layers.addElement(layer);
    }

    /**
     * Render layers, then the camera view, then overlays
     */
    public final void render(Graphics g, int unused, int unused1) {
        // Layers are painted last-added first, so the first added ends up on top.
        for (int i = layers.size() - 1; i >= 0; i--) {
            ((Panel) layers.elementAt(i)).paint(g);
        }
        // Forces the camera target to the origin before painting, so the viewport set below always
        // starts at offset 0,0.
        Camera.getInstance().setTarget(0, 0);
        Camera.getInstance().paint(g, 0, 0);
        Camera.getInstance().setViewport(Camera.getInstance().getOffsetX(), Camera.getInstance().getOffsetY(),
                ScreenInfo.getInstance().getWidth(), ScreenInfo.getInstance().getHeight());
        for (int i = overlays.size() - 1; i >= 0; i--) {
            ((Panel) overlays.elementAt(i)).paint(g);
        }
    }
}
