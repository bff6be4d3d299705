package cn.com.dalrelix.zalnetix.sdk.netstream;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 打开网络地址（以及本地文件、content、assets、drawable 地址）的输入流
 */
public class NetStreamLoader extends BaseImageDownloader implements StreamLoader {

	public NetStreamLoader(Context context) {
		super(context);
	}

	public InputStream openStream(String uri, Object extra) throws IOException {
		return getStream(uri, extra);
	}

	public InputStream loadStream(String uri, Object extra) throws IOException {
		return getStream(uri, extra);
	}
}
