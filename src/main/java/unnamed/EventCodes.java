/*
 * Maps each event name string to a fixed Integer code, filled once when the class loads. The same
 * strings are passed to notifyEvent elsewhere, such as "TIME MINUS" and "TIME UPDATE" from the
 * countdown task. No name maps to 9.
 */
package unnamed;

import java.util.Hashtable;

public final class EventCodes {
  public static final Hashtable commandCodes = new Hashtable();
  static {
    commandCodes.put("MOVE LEFT", new Integer(0));
    commandCodes.put("MOVE RIGHT", new Integer(1));
    commandCodes.put("MOVE UP", new Integer(2));
    commandCodes.put("MOVE DOWN", new Integer(3));
    commandCodes.put("TIME MINUS", new Integer(4));
    commandCodes.put("TIME UPDATE", new Integer(5));
    commandCodes.put("AVAILABLE", new Integer(6));
    commandCodes.put("STAR KEY", new Integer(7));
    commandCodes.put("FIRE", new Integer(8));
    commandCodes.put("ANIMATION", new Integer(10));
    commandCodes.put("YES", new Integer(11));
    commandCodes.put("NO", new Integer(12));
    }
}
