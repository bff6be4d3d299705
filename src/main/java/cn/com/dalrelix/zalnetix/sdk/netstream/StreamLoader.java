package cn.com.dalrelix.zalnetix.sdk.netstream;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * 按地址打开输入流；地址的协议（http、https、file、content、assets、drawable）由 StreamLoader.Scheme 识别
 */
public interface StreamLoader extends ImageDownloader {
}
