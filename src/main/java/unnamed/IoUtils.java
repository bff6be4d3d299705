package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers: copy, read whole, close.
 */
public class IoUtils {

	private static final int BUFFER_SIZE = 8 * 1024;

	/** Copies everything and flushes; false when reading or writing failed. */
	public static boolean copyStream(InputStream in, OutputStream out) {
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Reads the stream to its end as text in the given charset, and closes it. */
	public static String readStream(InputStream in, String charset) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return bytes.toString(charset);
		} finally {
			closeQuietly(in);
		}
	}

	public static String readStreamAsString(InputStream in, String charset) throws IOException {
		return readStream(in, charset);
	}

	public static void close(Closeable closeable) {
		closeQuietly(closeable);
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// nothing left to do with a stream that will not close
		}
	}
}
