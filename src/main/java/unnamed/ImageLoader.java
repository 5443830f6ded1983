/*
 * Loads a list of image resources into an ImageCache's shared map, walking the names from last to
 * first. A first pass calls awaitLoad under the lock for each name not yet cached. A second pass
 * creates each missing image under the lock, pausing 1 ms between names. Last, the cache's
 * listener runs if one is set.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class ImageLoader implements Runnable
{
	private final String[] names;

	private final ImageCache cache;

	ImageLoader(final ImageCache cache, final String[] names)
	{
		this.cache = cache;
		this.names = names;
	}

	public final void run()
	{
		synchronized (ImageCache.getLock())
		{
			for (int i = names.length - 1; i >= 0; i--)
			{
				if (!ImageCache.getCache(cache).containsKey(names[i]))
				{
					ImageCache.awaitLoad(cache);
				}
			}
		}

		for (int i = names.length - 1; i >= 0; i--)
		{
			synchronized (ImageCache.getLock())
			{
				try
				{
					if (!ImageCache.getCache(cache).containsKey(names[i]))
					{
						ImageCache.getCache(cache).put(names[i], Image.createImage(names[i]));
					}
				}
				catch (IOException e)
				{
					System.out.println("File not found: " + names[i]);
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

		if (ImageCache.getListener(cache) != null)
		{
			ImageCache.getListener(cache).execute();
		}
	}
}
