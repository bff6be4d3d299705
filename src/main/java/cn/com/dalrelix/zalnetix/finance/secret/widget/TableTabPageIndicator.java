package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.dalrelix.zalnetix.finance.secret.widget.view.PagerSlidingTabStrip;

/**
 * The title row of a ViewPager's pages, as PagerSlidingTabStrip draws it.
 */
public class TableTabPageIndicator extends PagerSlidingTabStrip {

	public TableTabPageIndicator(Context context) {
		super(context);
	}

	public TableTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
