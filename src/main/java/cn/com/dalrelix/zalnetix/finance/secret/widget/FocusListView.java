/*
 * Subclasses SimpleListView with no added behaviour; the constructor only stores the given Context
 * in a private field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.SimpleListView;

public class FocusListView extends SimpleListView {

	private Context context;
	public FocusListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

}
