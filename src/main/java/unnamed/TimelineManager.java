/*
 * Single shared timeline that animates registered Actions by name. Each update wraps the given
 * time into a cycle of maxTime. For each enabled action it works out the offset into the segment
 * from x to y, runs the action when the segment end is crossed, and applies one effect by type.
 * The wrapped time is kept as currentTime so the next call can tell whether a segment end was
 * crossed. suspend and resume park all actions in a second table and bring them back.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class TimelineManager {
	private static final TimelineManager INSTANCE = new TimelineManager();

	public static TimelineManager getInstance() {
		return INSTANCE;
	}

	// Map of custom actions for sprites
	private Hashtable actions = new Hashtable();
	private Hashtable suspended = new Hashtable();
	// Current cycle time
	private int maxTime = 1, currentTime = 0;
	// Defines if the timeline is currently running, enabled by default
	private boolean running = true;

	private TimelineManager() {
	}

	public final int getTime() {
		return currentTime;
	}

	public final void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
	}

	public final void add(Action sa) {
		// Actions are keyed by name, so adding a second action with the same name replaces the
		// first.
		actions.put(sa.name, sa);
	}

	public final Action get(String name) {
		return (Action)actions.get(name);
	}

	/**
	 * Actions added while suspended sit in the live table but do not run, and on resume a parked
	 * action replaces a live one of the same name.
	 */
	public final void suspend() {
		running = false;
		for (Enumeration e = actions.keys(); e.hasMoreElements();) {
			String key = (String)e.nextElement();
			suspended.put(key, actions.get(key));
		}
		actions.clear();
	}

	public final void resume() {
		for (Enumeration e = suspended.keys(); e.hasMoreElements();) {
			String key = (String)e.nextElement();
			actions.put(key, suspended.get(key));
		}
		suspended.clear();
		running = true;
	}

	public final void clear() {
		actions.clear();
	}

	public final void update(int time) {
		if (!running) {
			return;
		}

		// The action set operates under the constrains
		// of the cycle length
		int s, e, r, t = time, temp;
		// Time is wrapped only when it exceeds maxTime: with maxTime 100, a time of 250 becomes 50
		// and a time of 100 stays 100. maxTime must be positive once time exceeds it.
		if (t > maxTime) {
			t = t % maxTime;
		}

		for (Enumeration it = actions.elements(); it.hasMoreElements();) {
			Action sa = (Action)it.nextElement();
			if (!sa.enabled) {
				continue;
			}

			// Offset into the segment and length of the segment
			s = t - sa.x;
			e = sa.y - sa.x;
			// Looping action
			if (sa.delay == 1) {
				// Ignore not yet started segments
				if (s <= 0) {
					continue;
				}
				// A looping action repeats every segment length plus duration: with x 10, y 30,
				// duration 5 and t 47, s is 37, and 37 % 25 gives 12. During the extra duration
				// part of the period, s exceeds e.
				s = s % (e + sa.duration);
			}

			// Segment end was passed in this step, run the action at its last step
			if (currentTime <= sa.y && t >= sa.y) {
				// The check compares against the previous currentTime, so it fires on the update
				// that reaches or passes y. s is then set to e - 1, so the effect shows its last
				// step.
				sa.execute();
				s = e - 1;
			} else if (s < 0) {
				continue;
			}

			// Normalized time
			r = s;
			// Every interpolating case divides by e, so each action needs y greater than x, and
			// the results truncate toward zero.
			switch (sa.type) {
				// Normalized Out-In fade
				case 0:
					// Alpha is read after the original params are restored and is scaled by r / e:
					// an alpha of 200 at r 5 of e 20 gives 50.
					sa.target.setParams(sa.originalParams);
					sa.target.setAlpha((r * sa.target.getAlpha()) / e);
					break;

				// Linear path
				case 1:
					// params holds start x, start y, end x and end y: at r 5 of e 20, going from x
					// 0 to x 100 gives x 25. With no target, the renderer is moved instead.
					int x = sa.params[0] + ((r * (sa.params[2] - sa.params[0])) / e);
					int y = sa.params[1] + ((r * (sa.params[3] - sa.params[1])) / e);
					if(sa.target != null)
						sa.target.setPosition(x, y);
					else
						sa.renderer.setPosition(x, y);
					break;

				// Rotation path
				case 2:
					// params holds the start and end angle, the center x and y, a rotation and two
					// radii. The center and the angles are converted to fixed point here, but
					// scaleX and scaleY are used as values already in fixed point.
					int cx = FixedPointMath.toFixed(sa.params[2]);
					int cy = FixedPointMath.toFixed(sa.params[3]);
					int radA = FixedPointMath.scaleByAngle( FixedPointMath.toFixed(sa.params[4]) );
					int scaleX = sa.params[5];
					int scaleY = sa.params[6];
					// toFixed shifts the product r times the angle span left 16, so that product
					// must fit in 15 bits plus sign to stay within an int.
					int angle = FixedPointMath.divide(
						FixedPointMath.toFixed((r*(sa.params[1]-sa.params[0]))),
						FixedPointMath.toFixed(e) ) + FixedPointMath.toFixed(sa.params[0]);
					angle = FixedPointMath.scaleByAngle( angle );
					int px = (
						FixedPointMath.multiply(
							FixedPointMath.multiply( scaleX, FixedPointMath.cosine( angle ) ),
							FixedPointMath.cosine( radA ) ) );
					px = px - (
						FixedPointMath.multiply(
							FixedPointMath.multiply( scaleY, FixedPointMath.sine( angle ) ),
							FixedPointMath.sine( radA ) ) );
					px = cx + px;
					px = FixedPointMath.getIntPart( px );
					int py = - (
						FixedPointMath.multiply(
							FixedPointMath.multiply( scaleX, FixedPointMath.cosine( angle ) ),
							FixedPointMath.sine( radA ) ) );
					py = py - (
						FixedPointMath.multiply(
							FixedPointMath.multiply( scaleY, FixedPointMath.sine( angle ) ),
							FixedPointMath.cosine( radA ) ) );
					py = FixedPointMath.getIntPart( cy + py );

					if(sa.target != null)
						sa.target.setPosition(px, py);
					else
						sa.renderer.setPosition(px, py);
					break;

				// Color level hack
				case 3:
					temp = sa.params[0] + ((r * (sa.params[1] - sa.params[0])) / e);
					// Keep an original version to avoid keeping changing the sprite
					ImageCache.getInstance().put(
						sa.target.getImageName(), ImageEffects.adjust( ImageCache.getInstance().get(sa.originalKey), temp ) );
					break;

				// Color level hack
				case 4:
					temp = sa.params[0] + ((r * (sa.params[1] - sa.params[0])) / e);
					// Keep an original version to avoid keeping changing the sprite
					ImageCache.getInstance().put(
						sa.target.getImageName(), ImageEffects.adjust(ImageCache.getInstance().get(sa.originalKey), temp) );
					break;

				// Change drawing color
				case 5:
					// The weight (e * (e - r - 1)) / (e - 1) runs from e at r 0 down to 0 at r = e
					// - 1; with e 11 it gives 11 and then 0. e must be above 1.
					sa.graphics.setColor(
						ColorUtil.interpolate( sa.params[0], sa.params[1], ((e*(e-r-1))/(e-1)), e ) );
					break;

				// Simple shake
				case 6:
					// Multiplication binds tighter than the shift, so temp is 2 * r * params[0] /
					// e and the offset runs from -params[0] to +params[0]. With params[0] 4, e 8
					// and r 2 the offset is -2. The offset is added to the current position, so
					// the steps accumulate.
					temp = (r * sa.params[0] << 1) / e;
					if(sa.target != null)
						sa.target.setPosition( sa.target.getX() + temp - sa.params[0], sa.target.getY() + ((r * sa.params[1] << 1) / e) - sa.params[1]);
					else
						sa.renderer.setPosition(
							sa.renderer.getX() + temp - sa.params[0],
							sa.renderer.getY() + ((r * sa.params[1] << 1) / e) - sa.params[1] );
					break;

				// Animated clipping rectangle
				case 8:
					int x1 = sa.params[0] + ((r * (sa.params[4] - sa.params[0])) / e);
					int y1 = sa.params[1] + ((r * (sa.params[5] - sa.params[1])) / e);
					int x2 = sa.params[2] + ((r * (sa.params[6] - sa.params[2])) / e);
					int y2 = sa.params[3] + ((r * (sa.params[7] - sa.params[3])) / e);
					// Graphics.setClip takes x, y, width and height, so params[2], [3], [6] and
					// [7] act as the width and height.
					sa.graphics.setClip(x1, y1, x2, y2);
					break;

				// Crop a sprite bit by bit
				case 7:
					// The crop size runs from params[0], params[1] to params[2], params[3] and is
					// always cut from the image under originalKey. The sprite's size is then reset
					// to the cropped image.
					int cx1 = sa.params[0] + ((r * (sa.params[2] - sa.params[0])) / e);
					int cy1 = sa.params[1] + ((r * (sa.params[3] - sa.params[1])) / e);
					ImageCache.getInstance().put(
						sa.target.getImageName(), ImageEffects.crop( ImageCache.getInstance().get(sa.originalKey), cx1, cy1, true )  );
					// Update size
					sa.target.setImageSize(
						sa.target.getImageName(),
						ImageCache.getInstance().get(sa.target.getImageName()).getWidth(),
						ImageCache.getInstance().get(sa.target.getImageName()).getHeight() );
					break;

				// Flash a sprite
				case 9:
					boolean visible = ( sa.params[0] == 0 ? false : true );
					// For a looping action, r passes e during the extra duration part of the
					// period, so the sprite shows the opposite of params[0] then. A params[0] of 0
					// starts the sprite hidden.
					if (r > e) {
						visible = !visible;
					}
					if(sa.target != null)
						sa.target.setVisible( visible );
					else
						sa.renderer.setVisible( visible );
					break;

				default:
					continue;
			}
		}
		currentTime = t;
	}
}
