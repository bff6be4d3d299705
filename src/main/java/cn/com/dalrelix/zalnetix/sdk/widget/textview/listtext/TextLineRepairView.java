package cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 列表行标题：登记 TextLineRepairHelper 和本行的项后，设置的文字等于该项文字时显示断好行的文字
 */
public class TextLineRepairView extends TextView {

	private TextLineRepairHelper<?> helper;
	private TextLineRepairInterface<?> item;

	public TextLineRepairView(Context context) {
		super(context);
	}

	public TextLineRepairView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextLineRepairView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void regeditTextHelper(TextLineRepairHelper<?> helper, TextLineRepairInterface<?> item) {
		this.helper = helper;
		this.item = item;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (helper != null && item != null && text != null && TextUtils.equals(text, item.getDescribleValue())) {
			String repaired = helper.getRepairedText(item);
			if (repaired != null) {
				text = repaired;
			}
		}
		super.setText(text, type);
	}
}
