package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling list of adapter views (e.g. the best-advisor cards), with item clicks
 * and visible positions as an AdapterView gives them.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSpacing(0);
	}
}
