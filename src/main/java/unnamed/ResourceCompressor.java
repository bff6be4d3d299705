package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Produces PNG byte arrays from bitmaps and drawable resources, and JPEG ones from a resource whose
 * PNG is too large.
 */
public class ResourceCompressor {
	/** 默认压缩为32K */
	public static long defaultMinBytes = 32 * 1024;

	/** 压缩图片的大小限制 */
	public static long largeSizeLimit = 160 * 1024;

	/**
	 * 
	 * @Description: Bitmap转换成png
	 * @param b
	 * @param recycle
	 * @return byte[]
	 */
	public static byte[] compressToPng(Bitmap b, boolean recycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 85, baos);
		if (recycle) {
			b.recycle();
		}
		byte[] bitmapByte = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapByte;
	}

	public static byte[] compressResource(Context context, int resourceId) {
		return compressResourceToSize(context, resourceId, defaultMinBytes, 1);
	}

	/**
	 * Calls tryCompressResource with each ladder value of at least inSampleSize and stops at the
	 * first non-null result. An inSampleSize above 32 tries nothing and returns null.
	 */
	public static byte[] compressResourceToSize(Context context, int resourceId, final long minSize, int inSampleSize) {

		byte[] bitmapByte = null;

		int[] dps = new int[] { 1, 2, 4, 8, 16, 32 };
		for (int s : dps) {
			if (s < inSampleSize) {
				continue;
			}
			bitmapByte = tryCompressResource(context, resourceId, minSize, s);
			if (bitmapByte != null) {
				break;
			}
		}

		if (bitmapByte != null) {
			return bitmapByte;
		}

		return null;
	}

	/**
	 * 尝试将资源图片压缩到minSize以下，失败返回null
	 * 
	 * @param context
	 * @param resourceId
	 * @param minSize
	 * @param inSampleSize
	 * @return byte[]
	 */
	private static byte[] tryCompressResource(Context context, int resourceId, final long minSize, int inSampleSize) {
		// Tries a PNG first. It then tries JPEG quality 75, 65 and 55, or 75 down to 5 in steps
		// of 10 for the large limit. The first array shorter than minSize wins. The decoded bitmap
		// is recycled in every case, because the returned bytes are already a copy.
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = inSampleSize;
			bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, opts);

			byte[] bitmapByte = compressToPng(bitmap, false);
			if (bitmapByte.length < minSize) {
				return bitmapByte;
			}

			int minq = 55;

			int maxq = 75;

			// Compares values, so the wider quality range applies only when the caller passes
			// exactly largeSizeLimit.
			if (largeSizeLimit == minSize) {
				minq = 5;
				maxq = 75;
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			for (int q = maxq; q >= minq; q = q - 10) {

				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, q, baos);
				bitmapByte = baos.toByteArray();
				if (bitmapByte.length < minSize) {
					return bitmapByte;
				}

			}

		} catch (OutOfMemoryError e) {
			// 图片太大导致内存溢出
			e.printStackTrace();
		} finally {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}

		return null;
	}
}
