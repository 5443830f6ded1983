/*
 * Prepares audio players for a list of resource names, from last to first, for a SoundManager.
 * Each player is created from its resource stream, with a MIME type picked from the file
 * extension. It is then realized, given the shared manager as its listener, and stored with its
 * VolumeControl under its name. Each name is handled under the manager lock, which is released for
 * a 1 ms pause between names.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

final class VolumeLoader implements Runnable
{
	private final String[] names;

	private final SoundManager manager;

	VolumeLoader(final SoundManager manager, final String[] names)
	{
		this.manager = manager;
		this.names = names;
	}

	public final void run()
	{
		for (int i = names.length - 1; i >= 0; i--)
		{
			synchronized (SoundManager.getLock())
			{
				Player player = null;
				try
				{
					player = Manager.createPlayer(getClass().getResourceAsStream(names[i]),
							SoundManager.getMimeType(manager, SoundManager.getExtension(manager, names[i])));
					// Players are only realized here, one state short of the prefetch that the
					// video loader does.
					player.realize();
					player.addPlayerListener(SoundManager.getSharedInstance());
					SoundManager.getPlayers(manager).put(names[i], player);

					final VolumeControl volume = (VolumeControl)player.getControl("VolumeControl");
					SoundManager.getVolumeControls(manager).put(names[i], volume);
				}
				catch (IOException e)
				{
					SoundManager.decrementPlayCount(manager);
					e.printStackTrace();
				}
				catch (MediaException e)
				{
					// A player that was created but could not be readied is released.
					if (player != null)
					{
						player.close();
					}
					SoundManager.decrementPlayCount(manager);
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

		// The listener runs once, after every name has been tried, whether or not some of them
		// failed.
		if (SoundManager.getListener(manager) != null)
		{
			SoundManager.getListener(manager).execute();
		}
	}
}
