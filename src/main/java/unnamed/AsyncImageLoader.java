/*
 * Starts each image load on a new thread: loadResource hands the source to a ResourceLoader,
 * loadImage to an HttpImageLoader. The loader thread later delivers the Image to onImageLoaded or
 * reports to the callback set here.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class AsyncImageLoader {
	private LoadCallback callback;

	public final void setCallback(LoadCallback callback) {
		this.callback = callback;
	}

	public abstract void onImageLoaded(Image i);

	public abstract void onError(String error);
	
	public final void loadResource(String src) {
		// Create and launch resource loader
		Thread thread = new Thread(new ResourceLoader(this, src));
		thread.start();		
	}
	
	public final void loadImage(String src) {
		// Create and launch HTTP loader
		Thread thread = new Thread(new HttpImageLoader(this, src));
		thread.start();
	}

	static LoadCallback getCallback(AsyncImageLoader loader) {
		return loader.callback;
	}
}
