package unnamed;

public interface EventListener {

    /**
     * Called by an EventSource for each event it sends; data can be any object.
     */
    void onEvent(EventSource source, Object data);
}
