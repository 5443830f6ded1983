package unnamed;

/**
 * Told how a NetworkTask request went.
 */
public interface ResponseHandler2 {

	void onSuccess();

	void onFailure();
}
