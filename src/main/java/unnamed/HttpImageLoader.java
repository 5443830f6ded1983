/*
 * Runnable that fetches one URL over HTTP on the thread AsyncImageLoader starts and reads the
 * whole body into a byte array. It turns the bytes into an Image passed to the owning loader's
 * onImageLoaded. Security and IO failures go to the loader's callback instead. The connection and
 * stream are closed before the image is built.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

final class HttpImageLoader implements Runnable {
	private final String url;
	private final AsyncImageLoader listener;

	HttpImageLoader(AsyncImageLoader listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	public final void run() {
		HttpConnection connection = null;
		DataInputStream inputStream = null;
		byte[] buffer = null;

		try {
			// Try to open connection and read all data
			connection = (HttpConnection) Connector.open(url);
			// getLength gives -1 when the server sends no length; readAll then reads until the
			// stream ends.
			int length = (int) connection.getLength();
			inputStream = new DataInputStream(connection.openInputStream());
			buffer = readAll(inputStream, length);
		} 

		catch (SecurityException se) {
			// A security refusal is reported to the callback; an IO error is printed, then reported too.
			if (AsyncImageLoader.getCallback(listener) != null) {
				AsyncImageLoader.getCallback(listener).onFailed();
			}
		} 

		catch (IOException ioe) {
			ioe.printStackTrace();
			if (AsyncImageLoader.getCallback(listener) != null) {
				AsyncImageLoader.getCallback(listener).onFailed();
			}
		} 

		finally {
			// Close resources
			try {
				if (null != connection) {
					connection.close();
				}
				if (null != inputStream) {
					inputStream.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}

			// Return created image from loaded bytes
			if (buffer != null) {
				// buffer stays null when any step above failed, so the image is created only after
				// a complete read.
				listener.onImageLoaded(Image.createImage(buffer, 0, buffer.length));
			}
		}
	}

	private static byte[] readAll(DataInputStream in, int length) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[1024];
		int remaining = length;
		int n;
		// remaining counts down only for a known length, and each read is capped at the bytes
		// still due: a length of 2500 reads 1024, 1024, then 452.
		while (remaining != 0
				&& (n = in.read(chunk, 0, remaining > 0 && remaining < chunk.length ? remaining : chunk.length)) != -1) {
			out.write(chunk, 0, n);
			if (remaining > 0) {
				remaining -= n;
			}
		}
		// A stream that ends before the declared length raises EOFException, which run handles as
		// an IO failure.
		if (remaining > 0) {
			throw new EOFException();
		}
		return out.toByteArray();
	}
}
