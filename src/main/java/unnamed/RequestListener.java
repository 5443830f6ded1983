package unnamed;

/**
 * Told how a NetworkTask request went.
 */
public interface RequestListener {

	/**
	 * Told when the request went through.
	 */
	void onSuccess();

	/**
	 * Told when the request failed.
	 */
	void onFailure();
}
