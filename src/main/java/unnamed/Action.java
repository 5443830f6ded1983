/*
 * Holds the settings of one timed effect aimed at an actor, a Graphics context or a Renderer: a
 * name, a numeric type, parameters, delay, duration, position and an enabled flag. Only the actor
 * constructor acts at once: type 0 pushes the parameters onto the actor, and types 3, 4 and 7 save
 * the actor's current cached image under a second key. execute does nothing in this class.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Action {
	String name;
	boolean enabled; // whether it is alive or dead
	int delay;
	int type;
	int[] params;
	int x;
	int y;
	int duration;
	Actor target;
	Graphics graphics;
	Renderer renderer;
	int[] originalParams;
	String originalKey;

	public Action() {
	}

	public Action(String name, Actor act, int t, int[] params) {
		this.name = name;
		this.target = act;
		this.type = t;
		this.params = params;
		enabled = true;
		originalKey = "original" + act.getName(); // unique key, used to recover
		// image
		switch (t) {
		case 0:
			originalParams = params;
			act.setParams(originalParams); // change Actor params
			break;
		// The copy sits under originalKey, a key separate from the actor's name, so it stays in
		// the cache even if the actor's own entry is replaced.
		case 3:
		case 4:
		case 7:
			// keep a copy of the current image under the original key
			ImageCache.getInstance().put(originalKey,
					ImageCache.getInstance().get(act.getName()));
			break;
		}
	}

	public Action(String name, Graphics g, int t, int[] params) {
		this.name = name;
		this.graphics = g;
		this.type = t;
		this.params = params;
		enabled = true;
	}

	public Action(String name, Renderer r, int t, int[] params) {
		this.name = name;
		this.renderer = r;
		this.type = t;
		this.params = params;
		enabled = true;
	}

	public final void setEnabled(boolean b) {
		this.enabled = b;
	}

	public final void setDuration(int dur) {
		this.duration = dur;
	}

	public final void setDelay(int delay) {
		this.delay = delay;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void execute() {
	}
}
