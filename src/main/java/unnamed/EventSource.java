package unnamed;

public interface EventSource {

    /**
     * Registers a listener for later notifyEvent calls.
     */
    public void addListener(EventListener l);

    public void notifyEvent(Object e);
}
