package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Sprites that hear the same events: an event goes to the layer's listener once for each sprite,
 * through the sprite's own notifyEvent when it is an ObservableSprite, else from the layer.
 */
public final class SpriteLayer implements EventSource {

	private final Vector sprites = new Vector();
	private EventListener listener;

	public SpriteLayer(EventListener listener) {
		// Set before any sprite is added, so every sprite added later gets it.
		addListener(listener);
	}

	/**
	 * The listener hears the events of every sprite, those added later too.
	 */
	public final void addListener(EventListener listener) {
		// Sprites added from now on get this listener; the ones already in the layer get it added
		// too.
		this.listener = listener;
		for (int i = 0; i < sprites.size(); i++) {
			if (sprites.elementAt(i) instanceof ObservableSprite) {
				((ObservableSprite) sprites.elementAt(i)).addListener(listener);
			}
		}
	}

	public final void addSprite(Object sprite) {
		sprites.addElement(sprite);
		if (sprite instanceof ObservableSprite) {
			((ObservableSprite) sprite).addListener(listener);
		}
	}

	public final void notifyEvent(Object e) {
		for (int i = 0; i < sprites.size(); i++) {
			if (sprites.elementAt(i) instanceof ObservableSprite) {
				((ObservableSprite) sprites.elementAt(i)).notifyEvent(e);
			} else {
				// A plain sprite can't send events, so the layer tells the listener itself, with
				// the layer as the source.
				listener.onEvent(this, e);
			}
		}
	}

	public static ButtonSprite createButton(String name) {
		return new ButtonSprite(name);
	}

	public static ObservableSprite createObservable(String name) {
		return new ObservableSprite(name);
	}

	/**
	 * A sprite of an image holding that many frames side by side.
	 */
	public static ObservableSprite createObservable(String name, int frames) {
		final Image image = ImageCache.getInstance().getImage(name);
		// A 120 wide image with 3 frames gives 40 wide frames; frames must not be 0.
		return new ObservableSprite(name, image.getWidth() / frames, image.getHeight());
	}
}
