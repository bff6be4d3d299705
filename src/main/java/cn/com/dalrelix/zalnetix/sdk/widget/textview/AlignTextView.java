package cn.com.dalrelix.zalnetix.sdk.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 两端对齐的多行文字，属性见 R.styleable.AlignTextView（align、lines），绘制由 AlignMoreLineNewTextView 完成
 */
public class AlignTextView extends AlignMoreLineNewTextView {

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlignTextView(Context context) {
		super(context);
	}
}
