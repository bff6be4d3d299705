package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wide progress bar of the insurance plan rows: widget.WideNumberProgressBar under the name
 * the plan detail adapter and its row layout use.
 */
public class WideNumberProgressBar extends cn.com.dalrelix.zalnetix.finance.secret.widget.WideNumberProgressBar {

	public WideNumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
