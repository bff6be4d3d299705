package unnamed;

import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

/**
 * The pinyin initials of a text ("张三" gives "zs"); other characters stay.
 */
public class PinyinUtil {

	public static String toPinyin(String text) {
		StringBuilder initials = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			String pinyin = ToPinYin.getFullPinYin(String.valueOf(text.charAt(i)));
			if (pinyin != null && pinyin.length() > 0) {
				initials.append(pinyin.charAt(0));
			}
		}
		return initials.toString();
	}
}
