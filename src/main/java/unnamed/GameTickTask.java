package unnamed;

import java.util.TimerTask;

/**
 *
 * Ask for the current frame update
 */
final class GameTickTask extends TimerTask {

    /**
     * Game Canvas instance
     */
    private final GameCanvas owner;

    GameTickTask(GameCanvas owner) {
        this.owner = owner;
    }

    /**
     * Runs on the Timer thread; the listener is read twice, so clearing it between the check and
     * the call would throw.
     */
    public final void run() {
        if (owner.tickListener != null) {
            owner.tickListener.onTick();
        }
    }
}
