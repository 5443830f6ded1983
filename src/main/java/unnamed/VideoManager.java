package unnamed;

import java.util.Hashtable;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Singleton holding video players and their VideoControls keyed by video name; loading is done by
 * VideoLoader on another thread, and getLock is shared with it. Playing video needs a phone's
 * player: MicroEmulator has none.
 */
public final class VideoManager implements PlayerListener {

	private static final VideoManager instance = new VideoManager();
	private static final Object lock = new Object();
	private final Hashtable players = new Hashtable();
	private final Hashtable videoControls = new Hashtable();
	/**
	 * Mime-types for pre-loaded media formats
	 */
	private final Hashtable mimeTypes = new Hashtable();
	/**
	 * Number of videos requested for loading
	 */
	private int playCount;

	private VideoManager() {
		mimeTypes.put("3gp", "video/3gpp");
		mimeTypes.put("mp4", "video/mp4");
		mimeTypes.put("mpg", "video/mpeg");
	}

	public static VideoManager getInstance() {
		return instance;
	}

	/**
	 * Load the given videos on a background thread.
	 */
	public final void playAll(String[] videos) {
		// Counted before the thread starts.
		playCount += videos.length;
		new Thread(new VideoLoader(this, videos)).start();
	}

	/**
	 * At end of media the player goes back to its start, ready to play again.
	 */
	public final void playerUpdate(Player p, String evt, Object evtDat) {
		try {
			if (evt.equals(END_OF_MEDIA)) {
				// Rewound to the start; a MediaException while rewinding is only printed.
				p.setMediaTime(0);
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	static Object getLock() {
		return lock;
	}

	static VideoManager getSharedInstance() {
		return instance;
	}

	static Hashtable getPlayers(VideoManager manager) {
		return manager.players;
	}

	static Hashtable getVideoControls(VideoManager manager) {
		return manager.videoControls;
	}

	static int decrementPlayCount(VideoManager manager) {
		// Returns the count before the decrement: with 1 it returns 1 and leaves 0.
		return manager.playCount--;
	}

	static String getMimeType(VideoManager manager, String extension) {
		// Looked up by exact extension, so "MP4" or any extension not listed gives null.
		return (String) manager.mimeTypes.get(extension);
	}

	static String getExtension(VideoManager unused, String mediaSource) {
		// "intro.3gp" gives "3gp"; a name with no '.' gives the whole name.
		return mediaSource.substring(mediaSource.lastIndexOf('.') + 1);
	}
}
