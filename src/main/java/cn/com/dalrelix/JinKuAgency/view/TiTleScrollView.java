/*
 * Works as a ScrollView that reports each scroll position change to one optional listener and
 * never over-scrolls past its edges.
 */
package cn.com.dalrelix.JinKuAgency.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.com.dalrelix.zalnetix.finance.secret.widget.ObservableScrollView.ScrollViewListener;

public class TiTleScrollView extends ScrollView {

	/**
	 * The single listener; setting another replaces it, and null stops the reports.
	 */
	private ScrollViewListener scrollViewListener = null;

	public TiTleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TiTleScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			// The listener is called after the superclass has updated the scroll state, with the
			// new and old offsets.
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {

		// Both max over-scroll distances are forced to 0, so flings and drags stop exactly at the
		// content edges whatever values the caller passed.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, 0, 0, isTouchEvent);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
}
