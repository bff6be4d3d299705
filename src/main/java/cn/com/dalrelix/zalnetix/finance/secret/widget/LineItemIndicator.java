/*
 * Draws a thin indicator bar, one count-th as wide as the view, and slides it sideways as a pager
 * scrolls. Each measure pass rebuilds the single bar child. onPageScrolled turns a page position
 * into a pixel offset, and smoothScrollTo and smotthScrollBy start a Scroller animation.
 * computeScroll then plays that animation out frame by frame through scrollTo.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.DensityUtil2;

public class LineItemIndicator extends LinearLayout {

	Context context = null;
	/**
	 * The number of equal segments; a count of 0 throws ArithmeticException in the width
	 * divisions.
	 */
	int count = 4;

	private View indicator = null;

	public LineItemIndicator(Context context) {
		super(context);
		this.context = context;

		init(context);
	}

	public LineItemIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		init(context);
	}

	public LineItemIndicator(Context context, AttributeSet attrs, int defStyle) {
		// Delegates to the two-argument constructor, so init runs exactly once.
		this(context, attrs);
		this.context = context;
	}

	private void init(Context context) {

		setOrientation(LinearLayout.VERTICAL);

		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mScroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The bar is rebuilt before super.onMeasure, so getMeasuredWidth still holds the previous
		// pass's width, which is 0 on the first pass.
		adapterInit();

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void setCount(int count) {
		this.count = count;

		invalidate();
	}

	@SuppressWarnings("deprecation")
	private void adapterInit() {
		// Clearing first keeps exactly one bar child however often measuring runs.
		removeAllViews();

		int lineWidth = getMeasuredWidth();

		indicator = new View(context);

		indicator.setBackgroundColor(context.getResources().getColor(R.color.main_style_color));

		int dpHeight = DensityUtil2.dpToPx(context, 1.0f);

		LinearLayout.LayoutParams tempLP = new LinearLayout.LayoutParams(lineWidth / count, dpHeight);
		addView(indicator, tempLP);
	}

	private Scroller mScroller;

	public void onPageScrolled(int position, float positionOffset) {

		int lineWidth = getMeasuredWidth();

		int total = lineWidth / count;

		// Example: width 400, count 4, position 1 and offset 0.5 give total 100 and x 150.
		// Scrolling to -150 shifts the bar 150 px to the right.
		int x = (int) (position * total + positionOffset * total);

		smoothScrollTo(-x, 0);
	}

	public void smoothScrollTo(int destX, int destY) {
		// 缓慢滚动到指定位置
		int scrollX = mScroller.getFinalX();
		int scrollY = mScroller.getFinalY();
		// The delta is measured from the scroller's final target rather than the current scroll,
		// so a new call aims from where the last animation was heading.
		int delta = destX - scrollX;
		
		smotthScrollBy(delta, destY - scrollY);
	}

	public void smotthScrollBy(int dx, int dy) {
		// 缓慢滚动到指定位置
		mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, mScroller.getFinalY());
		invalidate();
	}

	/**
	 * Each frame moves the view to the scroller's current point and requests another frame, until
	 * computeScrollOffset reports the animation is finished.
	 */
	@Override
	public void computeScroll() {
		// 先判断mScroller滚动是否完成
		if (mScroller.computeScrollOffset()) {
			// 这里调用View的scrollTo()完成实际的滚动
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// 必须调用该方法，否则不一定能看到滚动效果
			postInvalidate();
		}
		super.computeScroll();
	}
}
