package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text (UTF-8) or of a file, as 32 lower-case hex digits.
 */
public class Md5Utils {

	public static String encrypt(String text) {
		MessageDigest md5 = newDigest();
		return toHex(md5.digest(text.getBytes(Charset.forName("UTF-8"))));
	}

	public static String digest(String text) {
		return encrypt(text);
	}

	/** The file's MD5, or null when it cannot be read. */
	public static String getFileMd5(File file) {
		try {
			return calculateMd5(file);
		} catch (IOException e) {
			return null;
		}
	}

	/** The file's MD5; a file that cannot be read throws, so the caller can leave it as it is. */
	public static String calculateMd5(File file) throws IOException {
		MessageDigest md5 = newDigest();
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] buffer = new byte[8 * 1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				md5.update(buffer, 0, count);
			}
			return toHex(md5.digest());
		} finally {
			IoUtils.closeQuietly(in);
		}
	}

	private static MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return hex.toString();
	}
}
