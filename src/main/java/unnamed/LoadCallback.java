package unnamed;

/**
 * Told when an image loader could not load its image.
 */
public interface LoadCallback {

	/**
	 * ResourceLoader calls it after onError, when Image.createImage throws IOException.
	 */
	void onFailed();
}
