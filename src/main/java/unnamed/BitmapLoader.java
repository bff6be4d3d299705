/*
 * Decodes a Bitmap from a uri string, picking a loader by the scheme that
 * StreamLoader.Scheme.ofUri reports. File uris go to loadSampledFile, which decodes straight from
 * the file descriptor and, when memory runs out, calls itself again with the sample size doubled.
 * Content, asset and drawable uris are opened through StreamDownloader and decoded at sample size
 * 1, then 2, then 4, opening a fresh stream for each attempt. Failures come back as null rather
 * than as exceptions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.dalrelix.zalnetix.sdk.netstream.StreamLoader;
import cn.com.dalrelix.zalnetix.sdk.util.stream.StreamDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <pre>
 * <b>描述：</b>Bitmap加载工具
 * <b>详情：</b>Bitmap加载工具
 * 
 */
public class BitmapLoader {

	private static final Object lock = new Object();

	/**
	 * <pre>
	 * <b>详情：</b>Bitmap加载工具
	 * @param url
	 * @return
	 */
	public static Bitmap loadBitmap(Context context, String url) {

		Bitmap bitmap = null;

		StreamLoader.Scheme scheme = StreamLoader.Scheme.ofUri(url);
		// Schemes without a case here leave bitmap null, so the caller gets null.
		switch (scheme) {
		// 从文件系统中加载 图片
		case FILE:
			bitmap = loadFile(url);
			break;
		case CONTENT:
			bitmap = loadContent(context, url);
			break;
		case ASSETS:
			bitmap = loadAsset(context, url);
			break;
		case DRAWABLE:
			bitmap = loadDrawable(context, url);
			break;
		}
		return bitmap;

	}

	private static Bitmap loadDrawable(Context context, String url) {
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;

			// Each attempt opens a new stream, since the failed decode has already read from the
			// previous one.
			bitmap = BitmapFactory.decodeStream(new StreamDownloader(context)
					.getStream(url, null), null, opts);
		} catch (OutOfMemoryError ex) {
			try {

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Sample size 2 halves width and height, so a 4000x3000 image decodes at
				// 2000x1500, about a quarter of the pixel memory.
				opts.inSampleSize = 2;
				bitmap = BitmapFactory.decodeStream(new StreamDownloader(
						context).getStream(url, null), null, opts);
			} catch (OutOfMemoryError ex2) {

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The same image decodes at 1000x750 here; if this also runs out of memory or
				// fails to open, bitmap stays null.
				opts.inSampleSize = 4;
				try {
					bitmap = BitmapFactory.decodeStream(new StreamDownloader(
							context).getStream(url, null), null, opts);
				} catch (OutOfMemoryError ex3) {
				} catch (IOException ex3) {
				}
			} catch (IOException ex2) {
			}
		} catch (IOException e) {

			// An IOException on the first attempt is only printed, and the method returns null.
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Same three-step sampled retry as loadDrawable; only the case in loadBitmap that leads here
	 * differs.
	 */
	private static Bitmap loadAsset(Context context, String url) {
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			bitmap = BitmapFactory.decodeStream(new StreamDownloader(context)
					.getStream(url, null), null, opts);
		} catch (OutOfMemoryError ex) {
			try {

				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;
				bitmap = BitmapFactory.decodeStream(new StreamDownloader(
						context).getStream(url, null), null, opts);
			} catch (OutOfMemoryError ex2) {

				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 4;
				try {
					bitmap = BitmapFactory.decodeStream(new StreamDownloader(
							context).getStream(url, null), null, opts);
				} catch (OutOfMemoryError ex3) {
				} catch (IOException ex3) {
				}
			} catch (IOException ex2) {
			}
		} catch (IOException e) {

			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Same three-step sampled retry as loadDrawable, reached for content uris.
	 */
	private static Bitmap loadContent(Context context, String url) {

		Bitmap bitmap = null;

		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			bitmap = BitmapFactory.decodeStream(new StreamDownloader(context)
					.getStream(url, null), null, opts);
		} catch (OutOfMemoryError ex) {
			try {

				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;
				bitmap = BitmapFactory.decodeStream(new StreamDownloader(
						context).getStream(url, null), null, opts);
			} catch (OutOfMemoryError ex2) {

				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 4;
				try {
					bitmap = BitmapFactory.decodeStream(new StreamDownloader(
							context).getStream(url, null), null, opts);
				} catch (OutOfMemoryError ex3) {
				} catch (IOException ex3) {
				}
			} catch (IOException ex2) {
			}
		} catch (IOException e) {

			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * <pre>
	 * <b>详情：</b>从本地加载文件
	 * @param url
	 * @return
	 */
	public static Bitmap loadFile(String url) {
		// Starts at full size; loadSampledFile raises the sample size itself if decoding runs out
		// of memory.
		return loadSampledFile(url, 1);
	}

	public static Bitmap loadSampledFile(String url, int sample) {

		// The cropped value is also what the recursive retry receives, so crop runs again on an
		// already cropped path.
		url = StreamLoader.Scheme.FILE.crop(url);

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inPurgeable = true;
		opts.inSampleSize = sample;
		opts.inInputShareable = true;
		// A 32 KB scratch buffer handed to the decoder.
		opts.inTempStorage = new byte[32 * 1024];

		File file = new File(url);
		if (!file.exists()) {
			// A missing file returns null before any stream is opened.
			return null;
		}

		FileInputStream fs = null;
		Bitmap bitmap = null;
		try {
			// If opening fails, fs stays null, the decode is skipped and null is returned.
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		try {
			if (fs != null) {
				bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
						opts);
			}
		} catch (OutOfMemoryError e) {
			// The retry doubles the sample: 1, 2, 4, 8 and on while decodes keep running out of
			// memory; this attempt's stream is still closed by finally after the recursive call
			// returns.
			e.printStackTrace();
			// 图片太大导致内存溢出
			return loadSampledFile(url, sample * 2);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

}
