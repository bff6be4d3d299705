package cn.com.dalrelix.zalnetix.sdk.widget.image.selector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

	/**
	 * 按 pattern 格式化毫秒时间，时间为空时返回空串
	 */
	public static String timeFormat(Long timeMillis, String pattern) {
		if (timeMillis == null) return "";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
	}
}
