/*
 * Writes bitmaps as PNG files and reports external storage free space. saveBitmapToDir first
 * refuses when free space falls below minFreeSpaceMb, then creates the target folder, joins the
 * path, compresses and optionally recycles the bitmap. writeBitmap is a shorter variant that
 * swallows every error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <pre>
 * <b>详情：</b>Bitmap的存储
 * 
 */
public class BitmapStorage {

	/**
	 * Threshold in whole megabytes; with 1, a card reporting 0 MB available makes saveBitmapToDir
	 * fail.
	 */
	private static int minFreeSpaceMb = 1; // 1MB

	/**
	 * 1024 * 1024, the divisor that turns bytes into megabytes.
	 */
	private static int bytesPerMb = 1048576;

	/**
	 * <pre>
	 * <b>详情：</b>将Bitmap写入文件
	 * @param bm
	 * @param fn
	 */
	public static void writeBitmap(Bitmap bm, String fn) {

		File file = new File(fn);

		try {
			FileOutputStream out = new FileOutputStream(file);
			// Flush and close happen only when compress reports success; exceptions are swallowed,
			// so the caller gets no signal.
			if (bm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				out.flush();
				out.close();
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}

	}

	/**
	 * <pre>
	 * <b>详情：</b>将Bitmap保存到硬盘的指定目录下
	 * @param desDir  保存的目标文件夹，如果不存在则创建
	 * @param bitmap  要保存的bitmap
	 * @param fileName  要保存的文件名，包括后缀名
	 * @param quality   要保存的质量
	 * @param recycle   保存完成后回收bitmap
	 * @return
	 */
	public static boolean saveBitmapToDir(String desDir, Bitmap bitmap,
			String fileName, int quality, boolean recycle) {

		if (bitmap == null) {
			return false;
		}

		// On low space the bitmap is recycled even when recycle is false.
		if (minFreeSpaceMb > getAvailableSpaceMb()) {
			bitmap.recycle();
			return false;
		}

		File tmpFile1 = new File(desDir);
		if (!fileExists(desDir)) {
			tmpFile1.mkdirs();
		}
		String filePath;
		// Adds a separator only when missing, so "/a/b" and "/a/b/" with "c.png" both give
		// "/a/b/c.png".
		if (desDir.endsWith(File.separator)) {
			filePath = desDir + fileName;
		} else {
			filePath = desDir + File.separator + fileName;
		}

		File myCaptureFile = new File(filePath);

		FileOutputStream out = null;
		try {
			myCaptureFile.createNewFile();
			out = new FileOutputStream(myCaptureFile);
			// PNG is lossless, so Android's compress ignores the quality value for it.
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return false;
		} finally {
			// Covers exceptions thrown before the close above; closing an already closed
			// FileOutputStream has no effect.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}

			// Runs on the failure paths too, so a false result can still leave the bitmap
			// recycled.
			if (recycle) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
		return true;
	}

	/**
	 * <pre>
	 * <b>详情：</b>判断文件是否存在
	 * @param path
	 * @return
	 */
	public static boolean fileExists(String path) {
		boolean fileExists = false;
		File f = new File(path);
		if (f.exists()) {
			fileExists = true;
		}
		return fileExists;
	}

	/**
	 * 获取SD卡剩余大小（MB）
	 * 
	 * @return
	 */
	public static int getAvailableSpaceMb() {
		File sdcardDir = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(sdcardDir.getPath());
		// Casting to double before multiplying keeps the int block counts from overflowing; 1000
		// blocks of 4096 bytes give 4,096,000 / 1,048,576 = 3.9, truncated to 3.
		return (int) (((double) sf.getAvailableBlocks() * sf.getBlockSize()) / bytesPerMb);
	}
}
