package cn.com.dalrelix.zalnetix.sdk.downloader;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 从指定位置起写文件，供分段下载的各个线程写入同一个文件
 */
public class FileReadWriteAccess {

	private final RandomAccessFile file;

	public FileReadWriteAccess(String path, long startPos) throws IOException {
		file = new RandomAccessFile(path, "rw");
		file.seek(startPos);
	}

	/**
	 * 写入并返回写入的字节数
	 */
	public synchronized int write(byte[] buffer, int start, int length) throws IOException {
		file.write(buffer, start, length);
		return length;
	}

	public void Close() {
		try {
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
