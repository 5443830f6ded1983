/*
 * Prepares video players for a list of resource names, from last to first, and registers them with
 * a VideoManager. Each player is created from its resource stream, with a MIME type chosen from
 * the file extension. It is then prefetched and stored, with its VideoControl, under its name.
 * Each name is handled under the manager lock, which is released for the 1 ms pause between names,
 * and no completion callback is run.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

final class VideoLoader implements Runnable
{
	private final String[] names;

	private final VideoManager manager;

	VideoLoader(final VideoManager manager, final String[] names)
	{
		this.manager = manager;
		this.names = names;
	}

	public final void run()
	{
		for (int i = names.length - 1; i >= 0; i--)
		{
			synchronized (VideoManager.getLock())
			{

				Player player = null;
				try
				{
					player = Manager.createPlayer(getClass().getResourceAsStream(names[i]),
							VideoManager.getMimeType(manager, VideoManager.getExtension(manager, names[i])));
					player.prefetch();
					player.addPlayerListener(VideoManager.getSharedInstance());
					// Stored only after prefetch succeeds, so a failed player never enters the
					// maps; any failure lowers the play count instead.
					VideoManager.getPlayers(manager).put(names[i], player);

					final VideoControl videoControl = (VideoControl)player.getControl("VideoControl");
					VideoManager.getVideoControls(manager).put(names[i], videoControl);
				}
				catch (IOException e)
				{
					VideoManager.decrementPlayCount(manager);
					e.printStackTrace();
				}
				catch (MediaException e)
				{
					// A player that was created but could not be readied is released.
					if (player != null)
					{
						player.close();
					}
					VideoManager.decrementPlayCount(manager);
					e.printStackTrace();
				}
			}

			try
			{
				Thread.sleep(1);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
