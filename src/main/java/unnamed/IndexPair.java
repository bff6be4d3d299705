/*
 * Holds an immutable integer pair, with a shared origin instance, whose text form puts an
 * underscore before each value, and encodes a Bitmap as PNG bytes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.ByteArrayOutputStream;

public class IndexPair
{
	private final int x;
	private final int y;
	
	public static final IndexPair ORIGIN = new IndexPair(0, 0);
	
	public IndexPair(int x, int y)
	{
		super();
		this.x = x;
		this.y = y;
	}
	
	@Override
	public String toString()
	{
		// For x 3 and y 4 this gives "_3_4".
		return "_" + this.x + "_" + this.y;
	}
	
	public static byte[] bitmapToPng(Bitmap bitmap, boolean isNeedRecycle)
	{
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bais);
		// Recycling comes after compress, once the pixels are already in the byte stream.
		if (isNeedRecycle)
			bitmap.recycle();
		byte[] bytes = bais.toByteArray();
		try
		{
			bais.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogFactory.getLog(IndexPair.class).error(e.getMessage(), e);
		}
		return bytes;
	}
}
