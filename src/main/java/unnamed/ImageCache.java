package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images by key: resource images are loaded on first use, or in the background by ImageLoader;
 * effects store their copies under keys of their own.
 */
public final class ImageCache {

	private static final ImageCache instance = new ImageCache();
	/**
	 * Shared lock of the cache and its loaders
	 */
	private static final Object lock = new Object();
	private final Hashtable images = new Hashtable();
	/**
	 * Told when a background load is done
	 */
	private Callback listener;

	private ImageCache() {
	}

	public static ImageCache getInstance() {
		return instance;
	}

	/**
	 * The image under the key, or null.
	 */
	public final Image get(String key) {
		return (Image) images.get(key);
	}

	public final void put(String key, Image image) {
		images.put(key, image);
	}

	/**
	 * Loads the resource image unless it is cached; a missing one is reported and left out.
	 */
	public final void loadImage(String name) {
		// Under the shared lock, so the background loader and a first-use load never create the
		// same image twice.
		synchronized (lock) {
			if (!images.containsKey(name)) {
				try {
					images.put(name, Image.createImage(name));
				} catch (IOException e) {
					// A missing image is not stored, so every later call tries to load it again.
					System.out.println("File not found: " + name);
				}
			}
		}
	}

	/**
	 * The resource image, loaded on first use; null if it can't be loaded.
	 */
	public final Image getImage(String name) {
		loadImage(name);
		return get(name);
	}

	/**
	 * Loads the images on a thread of its own, then tells the listener.
	 */
	public final void loadImages(String[] names, Callback listener) {
		// Only one listener is kept: a second call before the first load ends replaces it.
		this.listener = listener;
		new Thread(new ImageLoader(this, names)).start();
	}

	static Object getLock() {
		return lock;
	}

	static Hashtable getCache(ImageCache cache) {
		return cache.images;
	}

	/**
	 * Called under the lock: lets other threads at the cache for a moment, without waiting for a
	 * wake-up.
	 */
	static void awaitLoad(ImageCache cache) {
		// The caller must hold the lock, or wait throws IllegalMonitorStateException; the 1 ms
		// timeout returns without any notify.
		try {
			lock.wait(1);
		} catch (InterruptedException e) {
			// The interrupt flag is set again, so the loader can still see it.
			Thread.currentThread().interrupt();
		}
	}

	static Callback getListener(ImageCache cache) {
		return cache.listener;
	}
}
