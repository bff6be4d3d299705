package cn.com.dalrelix.zalnetix.sdk.util.stream;

import android.content.Context;

import cn.com.dalrelix.zalnetix.sdk.netstream.StreamLoader;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 按地址的协议打开输入流（网络、文件、content、assets、drawable）
 */
public class StreamDownloader extends BaseImageDownloader implements StreamLoader {

	public StreamDownloader(Context context) {
		super(context);
	}
}
