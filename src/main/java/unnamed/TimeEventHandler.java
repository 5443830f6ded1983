package unnamed;

public final class TimeEventHandler implements EventListener {

    private EventTimer timer;
    private int remainingTime;

    /**
     * Remaining time starts at 0 until setRemainingTime is called.
     */
    public TimeEventHandler() {
        remainingTime = 0;
        timer = new EventTimer();
    }

    public final void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public final void onEvent(EventSource source, Object e) {

        // "TIME MINUS" passes the current remaining time to the timer; "TIME UPDATE" always passes
        // "0".
        if (e.toString().equals("TIME MINUS")) {
            timer.setup(source, e.toString(), Integer.toString(remainingTime));
            timer.start();
        }

        if (e.toString().equals("TIME UPDATE")) {
            timer.setup(source, e.toString(), "0");
            timer.start();
        }
    }
}
