package unnamed;

import java.util.Vector;

/**
 * Eager singleton; clear empties the queue in place.
 */
public final class ActionQueue {

    /**
     * Singleton instance
     */
    private static final ActionQueue instance = new ActionQueue();
    /**
     * Sequence items
     */
    private Vector items;

    /**
     * Constructor
     */
    private ActionQueue() {
        items = new Vector();
    }

    /**
     * Return singleton instance
     *
     * @return instance
     */
    public static ActionQueue getInstance() {
        return instance;
    }

    /**
     * Clear queue
     */
    public final void clear() {
        items.removeAllElements();
    }
}
