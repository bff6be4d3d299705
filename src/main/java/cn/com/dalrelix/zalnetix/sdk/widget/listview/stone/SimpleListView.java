package cn.com.dalrelix.zalnetix.sdk.widget.listview.stone;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的简单列表，行由 ListAdapter 一次建出
 */
public class SimpleListView extends LinearListView {

	public SimpleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
