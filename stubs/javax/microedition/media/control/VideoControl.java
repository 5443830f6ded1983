/*
 * Stand-in for the JSR-135 VideoControl interface, which no registry here serves: only the type
 * VideoLoader looks up. Showing video needs a phone's player.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * JSR-135 declares methods here, such as initDisplayMode; this stub has none.
 */
public interface VideoControl extends Control
{
}
