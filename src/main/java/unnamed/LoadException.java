package unnamed;

/**
 * A config file could not be parsed, or has no value at the place asked for.
 */
public final class LoadException extends Exception {

	public LoadException(String message) {
		// The message is what getMessage gives back.
		super(message);
	}
}
