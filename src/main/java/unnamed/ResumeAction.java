package unnamed;

import com.jarbull.efw.manager.EMidlet;

final class ResumeAction implements Callback {

    /**
     * Restart game when resumed
     */
    private final boolean restartOnResume;
    private final int delay;
    /**
     * Resume callback object
     */
    private final Callback callback;

    /**
     * The delay value is stored but never read by execute.
     */
    ResumeAction(GameContext unused, boolean restartOnResume,
            int delay, Callback callback) {
        this.restartOnResume = restartOnResume;
        this.delay = delay;
        this.callback = callback;
    }

    /**
     * Order: optionally restart, redraw the canvas, run the callback, then unpause last so the
     * callback runs while the game is still paused.
     */
    public final void execute() {

        if (restartOnResume) {
            EMidlet.getInstance().start();
        }
        EMidlet.getInstance().getUserCanvas().refresh();

        if (callback != null) {
            callback.execute();
        }
        EMidlet.getInstance().pauseGame(false);
    }
}
