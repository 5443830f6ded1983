package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Singleton holding players keyed by sound name; loading is done by VolumeLoader on another
 * thread, and getLock is shared with it.
 */
public final class SoundManager implements PlayerListener {

    /**
     * Encapsulated shared instance
     */
    private static final SoundManager instance = new SoundManager();
    /**
     * Shared lock object
     */
    private static final Object lock = new Object();
    /**
     * Loaded players and their volume controls
     */
    private Hashtable players;
    private Hashtable volumeControls;
    /**
     * Mime-types for pre-loaded media formats
     */
    private Hashtable mimeTypes;
    /**
     * Flag indicating if sound is enabled or not
     */
    private boolean enabled;
    /**
     * Flag for checking if any sound is currently playing
     */
    private boolean playing;
    private String currentSound;
    /**
     * Number of sounds requested for loading
     */
    private int playCount;

    /**
     * Return singleton instance
     *
     * @return instance
     */
    public static SoundManager getInstance() {
        return instance;
    }

    /**
     * Constructor
     */
    private SoundManager() {
        enabled = true;
        players = new Hashtable();
        volumeControls = new Hashtable();
        mimeTypes = new Hashtable();
        // Maps file extensions to MIME types used when creating players; lookup is case sensitive.
        mimeTypes.put("mid", "audio/midi");
        mimeTypes.put("midi", "audio/midi");
        mimeTypes.put("wav", "audio/x-wav");
        mimeTypes.put("mp3", "audio/mpeg");
        mimeTypes.put("au", "audio/basic");
    }

    /**
     * Enable or disable sound
     *
     * @param value sound flag value
     */
    public final void setEnabled(boolean value) {
        // Disabling releases every player and realizes it again so it can be restarted later
        // without a full reload.
        enabled = value;
        if (!enabled) {
            Enumeration e = players.keys();
            while (e.hasMoreElements()) {
                String k = (String) e.nextElement();
                if (players.containsKey(k)) {
                    Player p = (Player) players.get(k);
                    p.deallocate();
                    playing = false;
                    try {
                        p.realize();
                    } catch (MediaException mediaException) {
                        mediaException.printStackTrace();
                    }
                    currentSound = null;
                }
            }
        }
    }

    /**
     * Get current sound
     *
     * @return name of current sound
     */
    public final String getCurrentSound() {
        return currentSound;
    }

    /**
     * Check if any sound is playing.
     *
     * @return true if sound is playing, false otherwise.
     */
    public final boolean isPlaying() {
        return playing;
    }

    /**
     * Stop all sounds.
     */
    public final void stopAll() {
        // Closed players cannot be reused; sounds have to be loaded again with playAll afterwards.
        for (Enumeration e = players.elements(); e.hasMoreElements();) {
            ((Player) e.nextElement()).close();
        }
        volumeControls.clear();
        players.clear();
        playCount = 0;
        playing = false;
    }

    /**
     * Set volume for all sounds.
     *
     * @param level volume level
     */
    public final void setVolume(int level) {
        for (Enumeration e = volumeControls.elements(); e.hasMoreElements();) {
            ((VolumeControl) e.nextElement()).setLevel(level);
        }
    }

    /**
     * A change in a player's state has occurred.
     *
     * @param p player instance
     * @param evt event type
     * @param evtDat event data
     */
    public final void playerUpdate(final Player p, final String evt,
            final Object evtDat) {
        // Listener callback. At end of media the player is deallocated and realized again so the
        // next start plays from a ready state.
        try {
            if (evt.equals(END_OF_MEDIA)) {
                p.deallocate();
                playing = false;
                p.realize();
            } else if (evt.equals(DEVICE_UNAVAILABLE)) {
                p.stop();
            } else if (evt.equals(DEVICE_AVAILABLE)) {
                p.start();
            }
        } catch (MediaException mediaException) {
            mediaException.printStackTrace();
        }
    }

    final static Object getLock() {
        return lock;
    }

    static SoundManager getSharedInstance() {
        return instance;
    }

    static Hashtable getPlayers(SoundManager manager) {
        return manager.players;
    }

    /**
     * Post-decrement: returns the count as it was before it was lowered.
     */
    static int decrementPlayCount(SoundManager manager) {
        return manager.playCount--;
    }

    static String getMimeType(SoundManager manager, String extension) {
        return (String) manager.mimeTypes.get(extension);
    }

    /**
     * Returns text after the last '.'; with no dot the whole source is returned.
     */
    static String getExtension(SoundManager unused, String mediaSource) {
        return mediaSource.substring(mediaSource.lastIndexOf('.') + 1,
                mediaSource.length());
    }

    static Hashtable getVolumeControls(SoundManager manager) {
        return manager.volumeControls;
    }

    /**
     * Always returns null, so loaders receive no completion callback.
     */
    static Callback getListener(SoundManager unused) {
        return null;
    }

    /**
     * Load the given sounds on a background thread.
     *
     * @param sounds names of sounds
     */
    public final void playAll(String[] sounds) {
        // The count is raised before the loader starts, so it covers sounds still loading.
        playCount += sounds.length;
        Thread volLoader = new Thread(new VolumeLoader(this, sounds));
        volLoader.start();
    }

    /**
     * Play single sound
     *
     * @param name file name
     */
    public final void play(String name) {
        // Only one sound plays at a time: any started player is released and realized again first.
        if (!enabled) {
            return;
        }
        Player p;
        for (Enumeration e = players.elements(); e.hasMoreElements();) {
            p = (Player) e.nextElement();
            if (p.getState() == Player.STARTED) {
                p.deallocate();
                playing = false;
                currentSound = null;
                try {
                    p.realize();
                } catch (MediaException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // An unknown or not yet loaded name does nothing, but any sound that was playing has
        // already been stopped.
        if (!players.containsKey(name)) {
            return;
        }
        p = (Player) players.get(name);
        try {
            p.start();
            playing = true;
        } catch (MediaException mediaException) {
            mediaException.printStackTrace();
        }
        currentSound = name;
    }

    /**
     * Stop single sound
     *
     * @param name sound name
     */
    public final void stop(String name) {
        if (!players.containsKey(name)) {
            return;
        }
        Player p = (Player) players.get(name);
        try {
            p.stop();
            if (name.equals(currentSound)) {
                playing = false;
            }
        } catch (MediaException mediaException) {
            mediaException.printStackTrace();
        }
    }
}
