package cn.com.dalrelix.zalnetix.sdk.network;

/**
 * 当前网络类型
 */
public enum NetType {
	WIFI, MOBILE, NONE
}
