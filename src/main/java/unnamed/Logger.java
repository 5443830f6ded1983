package unnamed;

/**
 * Prints tagged messages with the current thread to standard output while enabled.
 */
public final class Logger {

    /**
     * Logger flag
     */
    private static boolean enabled = true;

    /**
     * Default constructor
     */
    private Logger() {
    }

    /**
     * Log message to output
     *
     * @param text text message
     */
    public static void log(String text) {
        if (!enabled) {
            return;
        }
        System.out.println("EFW > " + text + " @("
                + Thread.currentThread() + ")");
    }
}
