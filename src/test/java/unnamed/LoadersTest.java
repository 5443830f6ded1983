package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Image;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;

import org.junit.Before;
import org.junit.Test;

public class LoadersTest {

	@Before
	public void startTheDevice() throws InterruptedException {
		Emulator.start();
	}

	private static void await(CountDownLatch latch) throws InterruptedException {
		// Bounded, so a callback that never comes fails the test instead of hanging it.
		assertTrue("timed out", latch.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void imageCacheLoadsInTheBackgroundThenTellsItsListener() throws InterruptedException {
		final String[] names = {"/project/images/bar.png", "/project/images/space.png"};
		final CountDownLatch done = new CountDownLatch(1);
		ImageCache.getInstance().loadImages(names, new Callback() {
			public void execute() {
				done.countDown();
			}
		});
		await(done);
		// The widths, 40 and 240, show which file each name got.
		assertEquals(40, ImageCache.getInstance().get(names[0]).getWidth());
		assertEquals(240, ImageCache.getInstance().get(names[1]).getWidth());
	}

	/**
	 * Its own callback. onError only records the message; onFailed releases the latch, and the
	 * test expects the error to be set by then.
	 */
	private static final class Loader extends AsyncImageLoader implements LoadCallback {
		final CountDownLatch done = new CountDownLatch(1);
		Image image;
		String error;

		Loader() {
			setCallback(this);
		}

		public void onImageLoaded(Image i) {
			image = i;
			done.countDown();
		}

		public void onError(String e) {
			error = e;
		}

		public void onFailed() {
			done.countDown();
		}
	}

	@Test
	public void imagesLoadFromResourcesAndOverHttp() throws Exception {
		Loader loader = new Loader();
		loader.loadResource("/project/images/time.png");
		await(loader.done);
		assertEquals(8, loader.image.getWidth());

		loader = new Loader();
		loader.loadResource("/project/images/none.png");
		await(loader.done);
		assertNull(loader.image);
		assertNotNull(loader.error);

		final InputStream in = getClass().getResourceAsStream("/project/images/yes.png");
		final byte[] png = new byte[4096];
		final int length = in.read(png);
		// Port 0 takes any free port, read back through getAddress for the URL.
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/yes.png", exchange -> {
			// The announced length matches the bytes written.
			exchange.sendResponseHeaders(200, length);
			final OutputStream out = exchange.getResponseBody();
			out.write(png, 0, length);
			out.close();
		});
		server.start();
		try {
			loader = new Loader();
			loader.loadImage("http://127.0.0.1:" + server.getAddress().getPort() + "/yes.png");
			await(loader.done);
			assertEquals(40, loader.image.getWidth());
		} finally {
			// In finally, so the server stops even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void soundManagerLoadsAndPlaysAWav() throws InterruptedException {
		final SoundManager sounds = SoundManager.getInstance();
		final String wav = "/sound/beep.wav";
		final Throwable[] failure = new Throwable[1];
		final CountDownLatch failed = new CountDownLatch(1);
		// Sound errors are thrown on another thread, so only the default handler sees them.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			failure[0] = e;
			failed.countDown();
		});
		sounds.playAll(new String[] {wav});
		// Without a Clip line the only check left is that the failure names the file's format,
		// which shows the file was read.
		if (!AudioSystem.isLineSupported(new Line.Info(Clip.class))) {
			// No sound device: the wav is read (8 kHz, mono) and only opening the device fails.
			await(failed);
			System.out.println("No sound device on this machine: " + failure[0].getMessage());
			assertTrue(failure[0].getMessage().contains("8000.0 Hz, 16 bit, mono"));
			return;
		}
		// Waits up to 5 s for the player to be cached under the file's name.
		for (int i = 0; i < 500 && !SoundManager.getPlayers(sounds).containsKey(wav); i++) {
			Thread.sleep(10);
		}
		sounds.setVolume(50);
		sounds.play(wav);
		assertTrue(sounds.isPlaying());
		assertEquals(wav, sounds.getCurrentSound());
		sounds.stopAll();
		assertFalse(sounds.isPlaying());
		// stopAll also empties the player map.
		assertTrue(SoundManager.getPlayers(sounds).isEmpty());
	}

	private static final class Reply implements RequestListener {
		final CountDownLatch done = new CountDownLatch(1);
		boolean success;

		public void onSuccess() {
			success = true;
			done.countDown();
		}

		public void onFailure() {
			done.countDown();
		}
	}

	@Test
	public void smsReachesANumberAndFailsWithoutOne() throws InterruptedException {
		final NetworkTask task = new NetworkTask();
		Reply reply = new Reply();
		task.setListener(reply);
		task.request("Flag Challange", "5550123", 3);
		await(reply.done);
		assertTrue(reply.success);

		reply = new Reply();
		task.setListener(reply);
		// An empty number must end in onFailure, not in silence.
		task.request("Flag Challange", "", 3);
		await(reply.done);
		assertFalse(reply.success);
	}

	@Test
	public void recordStoreEntriesAreSavedOverwrittenFoundAndDeleted() {
		final RecordStoreManager store = RecordStoreManager.getInstance();
		store.openStore("test");
		store.saveEntries(new SaveEntry[] {new SaveEntry("a", "1"), new SaveEntry("b", "2")});
		// Saving an existing key overwrites it, so there are still two entries.
		store.saveEntry(new SaveEntry("a", "3"));
		assertEquals(2, store.loadEntries().length);
		assertEquals("3", store.findEntry("a").getValue());
		store.deleteRecordsByKey("a");
		assertNull(store.findEntry("a"));
		assertEquals("2", store.findEntry("b").getValue());
		store.closeStore();
		// A closed store cannot be read: nothing is found.
		assertNull(store.findEntry("b"));
	}

	@Test
	public void aDualListEnumeratesTheFirstListThenTheSecond() {
		final Vector first = new Vector();
		final Vector second = new Vector();
		first.addElement("a");
		first.addElement("b");
		second.addElement("c");
		final StringBuffer order = new StringBuffer();
		for (Enumeration e = new DualList(first, second).elements(); e.hasMoreElements();) {
			order.append(e.nextElement());
		}
		assertEquals("abc", order.toString());
	}
}
