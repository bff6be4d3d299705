package cn.com.dalrelix.zalnetix.sdk.util.chinese;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音，用于联系人、城市和机构名称的排序和索引字母
 */
public class ToPinYin {

	private static Transliterator transliterator;

	/**
	 * 全拼，小写、无空格，非汉字原样保留，例如 "张三" 为 "zhangsan"
	 */
	public static synchronized String getFullPinYin(String src) {
		if (src == null) return null;
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return transliterator.transliterate(src).replace(" ", "").toLowerCase(Locale.ENGLISH);
	}
}
