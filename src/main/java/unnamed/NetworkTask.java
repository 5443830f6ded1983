package unnamed;

public final class NetworkTask {

    RequestListener listener;

    /**
     * Sends on a new thread so the caller does not block; the result goes to the listener set with
     * setListener.
     */
    public final void request(String param, String urlText, int port) {
        Thread networkThread = new Thread(new SmsSender(this, urlText,
                param, port));
        networkThread.start();
    }

    public final void setListener(RequestListener listener) {
        this.listener = listener;
    }
}
