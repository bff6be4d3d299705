/*
 * Builds paths under external storage for a screenshot directory named by a system property, and
 * copies an input stream into a file there. Both path methods trim one separator on each side of
 * the join, so exactly one separator sits between root, directory and file name. saveImageStream
 * creates the directory first, then resolves the file through buildImagePath.
 */
package unnamed;

import android.os.Environment;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageShotStorage 
{
	/**
	 * Both fields are public and mutable. Together they form the system property key
	 * "com.zalnetix.app.image.shot", which is read on every call.
	 */
	public static String propertyPrefix = "com.zalnetix.app";
	public static String propertyName = "image.shot";
	
	public static String buildImagePath(String imageUrlName)
	{
		String path1 = Environment.getExternalStorageDirectory().getAbsolutePath();
		String property = System.getProperty(propertyPrefix+"."+propertyName, StorageConfig.IMAGE_SHOT_DIR);
		// Only one separator character is removed per side: root "/sdcard" with property "/shots/"
		// joins to "/sdcard/shots", and the name "a.png" then gives "/sdcard/shots/a.png".
		path1 = endsWithSeparator(path1)?path1.substring(0,path1.length()-1):path1;
		property = startsWithSeparator(property)?property.substring(1):property;
		String imagePath = path1+File.separator+property;
		imagePath = endsWithSeparator(imagePath)?imagePath.substring(0,imagePath.length()-1):imagePath;
		imagePath+=File.separator+imageUrlName;
		return imagePath;
	}
	
	public static String getShotDirectory()
	{
		String path1 = Environment.getExternalStorageDirectory().getAbsolutePath();
		String property = System.getProperty(propertyPrefix+"."+propertyName, StorageConfig.IMAGE_SHOT_DIR);
		path1 = endsWithSeparator(path1)?path1.substring(0,path1.length()-1):path1;
		property = startsWithSeparator(property)?property.substring(1):property;
		String imagePath = path1+File.separator+property;
		imagePath = endsWithSeparator(imagePath)?imagePath.substring(0,imagePath.length()-1):imagePath;
		return imagePath;
	}
	
	/**
	 * Null and empty paths count as having no separator, so they pass through the trimming steps
	 * unchanged.
	 */
	public static boolean endsWithSeparator(String path)
	{
		if((path == null) || ("".equals(path)) )return false;
		return path.endsWith(File.separator)?true:false;
		
	}
	
	public static boolean startsWithSeparator(String path)
	{
		if((path == null) || ("".equals(path)) )return false;
		return path.startsWith(File.separator)?true:false;
		
	}

	
	/**
	 * 将输入流保存到截图目录下的文件中
	 */
	public static String  saveImageStream(InputStream inputStream,String filename)
	{
		FileOutputStream fos = null;
		String path = null;
		try
		{
			String filePath = getShotDirectory();
			File fileDir = new File(filePath);
			if (!fileDir.exists())
			{
				boolean isCreate = fileDir.mkdirs();
			}
			path = buildImagePath(filename);
			File file = new File(path);
			file.createNewFile();
			// If the directory could not be made, creating or opening the file throws IOException,
			// which makes the method return null.
			fos = new FileOutputStream(file);

			int read;
			byte[] buffer = new byte[8192];
			while ((read = inputStream.read(buffer)) != -1)
			{
				fos.write(buffer, 0, read);
			}
		} catch (IOException e)
		{
			L.w("Can't copy test image onto SD card");
			return null;
		} finally
		{
			// The caller's input stream is closed here on success and on failure alike, so it
			// cannot be reused afterwards; errors while closing are ignored.
			try
			{
				if (fos != null)
				{
					fos.flush();
					fos.close();
				}
				inputStream.close();
			} catch (IOException e)
			{
			}
		}
		return path;

	}
}
