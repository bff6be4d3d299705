package unnamed;

import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

/**
 * Full pinyin of a text ("张三" gives "zhangsan"): {@link #convert} keeps it for
 * {@link #getResult}.
 */
public class PinyinConverter {

	private static final PinyinConverter INSTANCE = new PinyinConverter();

	private String result = "";

	public static PinyinConverter getInstance() {
		return INSTANCE;
	}

	public void convert(String text) {
		result = getPinyin(text);
	}

	public String getResult() {
		return result;
	}

	public String getPinyin(String text) {
		String pinyin = ToPinYin.getFullPinYin(text);
		return pinyin == null ? "" : pinyin;
	}
}
