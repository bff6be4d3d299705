package cn.com.dalrelix.zalnetix.sdk.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 网页加载进度条（横向，0 到 100）
 */
public class WebLoadProgressBar extends ProgressBar {

	public WebLoadProgressBar(Context context) {
		this(context, null);
	}

	public WebLoadProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setMax(100);
	}
}
