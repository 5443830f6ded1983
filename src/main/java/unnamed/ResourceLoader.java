package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads a resource image on its own thread and hands it to the loader, or reports the failure.
 */
final class ResourceLoader implements Runnable {
	private final AsyncImageLoader listener;
	private final String path;

	ResourceLoader(AsyncImageLoader listener, String path) {
		this.listener = listener;
		this.path = path;
	}

	public final void run() {
		final Image image;
		try {
			image = Image.createImage(path);
		} catch (IOException e) {
			// The error is reported first, then the optional callback; onImageLoaded is never
			// called after a failure.
			listener.onError("Can't load " + path + ": " + e.getMessage());
			if (AsyncImageLoader.getCallback(listener) != null) {
				AsyncImageLoader.getCallback(listener).onFailed();
			}
			return;
		}
		listener.onImageLoaded(image);
	}
}
