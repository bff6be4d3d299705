package com.zalnetix.sdk.log.logging;

import com.zalnetix.sdk.log.Log;

/**
 * 获取某个类的日志对象
 */
public class LogFactory {

	public static Log getLog(Class<?> clazz) {
		return new Log(clazz.getName());
	}

	public static Log getLogger(Class<?> clazz) {
		return getLog(clazz);
	}
}
