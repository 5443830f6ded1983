package unnamed;

public final class AnimationEventHandler implements EventListener {

    private AnimationController animator = new AnimationController();

    public final void onEvent(EventSource source, Object e) {


        // Only the "ANIMATION" event starts the animator; it is always set up with "0".
        if (e.toString().equals("ANIMATION")) {
            animator.setup(source, e.toString(), "0");
            animator.start();
        }
    }


}
