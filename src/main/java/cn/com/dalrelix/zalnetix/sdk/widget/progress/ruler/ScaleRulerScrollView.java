/*
 * Wraps an UnLineScaleRulerView in a horizontal scroller and turns the scroll offset into a ruler
 * value, where each tick step of gapWidth + linePaintWidth pixels is worth intervalValueSize.
 * Every scroll change reports the value rounded down to onResultProgressListener. When a drag
 * ends, doFinishCompution runs either at once or, after a fling, from computeScroll; it reports
 * the settled value and scrolls to the nearest tick in the direction of travel. During a touch the
 * nearest ScrollView ancestor is asked not to intercept. setSelectValue scrolls to a given value
 * and mutes both callbacks until the next ACTION_DOWN.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.zalnetix.sdk.log.Log;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.lang.reflect.Field;

/**
 * 刻度尺滑动控件
 *
 */
public class ScaleRulerScrollView extends HorizontalScrollView {

	Context context;

	Paint linePaint; // 基础控件画笔
	// 刻度尺

	int gapWidth;// 间距
	int linePaintWidth;// 刻度线宽(画笔使用，不需要请忽略)
	int streenWidth;// 屏幕宽度
	UnLineScaleRulerView unLineScaleRulerView;

	ScaleRulerScrollViewListener scaleRulerScrollViewListener;
	LinearLayout unLineScaleRulerViewLayout;

	Log log = LogFactory
			.getLog(ScaleRulerScrollView.class);

	/**
	 * Marks a release whose settle step is still owed: it is set on ACTION_UP and cleared just
	 * before doFinishCompution runs, so a fling is settled only once per release.
	 */
	boolean isActionUp = false;
	/**
	 * True when the last scroll change lowered scrollX (oldl > l); it picks the rounding and the
	 * snap direction in doFinishCompution.
	 */
	boolean isRight = false;
	float intervalValueSize = 1000;
	
	/**
	 * Set by setSelectValue and cleared only on ACTION_DOWN; while it is set, neither listener
	 * callback is sent.
	 */
	private boolean isSetValue = false;
	private boolean isNeedPrecisePositioning = false;

	public ScaleRulerScrollView(Context context) {
		super(context);
		init(context, null);
	}

	public ScaleRulerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ScaleRulerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// context must be stored before onAddInflate, which builds the child views from this
		// field.
		this.context = context;

		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);

		onAddInflate(attrs);

		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setAntiAlias(true);
	}

	/**
	 * 拦截处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// super runs first so the scroller sees the gesture and may start a fling before the
		// settle check reads its state; the method always returns true, consuming every event.
		super.onTouchEvent(ev);
		// ACTION_DOWN and ACTION_MOVE end in break. ACTION_UP runs the settle check below and
		// falls into the cases after it.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			isSetValue = false;
			tryDisallowInterceptTouchEvent(true);
			isActionUp = false;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:

			isActionUp = true;

			// A finished scroller on release means no fling is running, so the view settles now;
			// otherwise isActionUp stays set and computeScroll settles once the fling stops.
			OverScroller overScroller = getOverScroller();
			if (overScroller != null) {
				if (overScroller.isFinished() && isActionUp) {
					isActionUp = false;
					doFinishCompution(getScrollX());
					tryDisallowInterceptTouchEvent(false);
				}
			}
			// With no reachable scroller there is no fling to wait for, so the view settles
			// straight away.
			if (overScroller == null && isActionUp) {
				isActionUp = false;
				doFinishCompution(getScrollX());
				tryDisallowInterceptTouchEvent(false);
			}
			tryDisallowInterceptTouchEvent(false);
		case MotionEvent.ACTION_CANCEL:
			tryDisallowInterceptTouchEvent(false);
		case MotionEvent.ACTION_OUTSIDE:
			tryDisallowInterceptTouchEvent(false);
			break;
		}
		return true;

	}

	/**
	 * Walks up the parents to the first ScrollView and passes the flag to that one alone; the walk
	 * stops at any parent that is not a ViewGroup, so with no ScrollView ancestor nothing is
	 * requested.
	 */
	private void tryDisallowInterceptTouchEvent(boolean isIntercept) {
		ViewParent parent = this.getParent();
		while (parent != null && parent instanceof ViewGroup) {
			if (parent instanceof ScrollView) {
				parent.requestDisallowInterceptTouchEvent(isIntercept);
				break;
			} else {
				parent = parent.getParent();
			}
		}
		log.error("tryDisallowInterceptTouchEvent" + isIntercept);
	}

	protected void onAddInflate(AttributeSet attrs) {

		// The ruler gets this view's attribute set here, because its own constructor ran with
		// none.
		unLineScaleRulerViewLayout = new LinearLayout(context);
		unLineScaleRulerView = new UnLineScaleRulerView(context);

		if (attrs != null) {
			unLineScaleRulerView.initAttributeSet(context, attrs);
		}

		LinearLayout.LayoutParams meetLayoutParams0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		unLineScaleRulerViewLayout.addView(unLineScaleRulerView,
				meetLayoutParams0);

		FrameLayout.LayoutParams meetLayoutParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(unLineScaleRulerViewLayout, meetLayoutParams);

		// These values are copied once, so later setter calls on the ruler do not reach this
		// view's arithmetic.
		linePaintWidth = unLineScaleRulerView.getLinePaintWidth();
		gapWidth = unLineScaleRulerView.getGapWidth();
		streenWidth = unLineScaleRulerView.getStreenWidth();

		intervalValueSize = unLineScaleRulerView.getIntervalValueSize();

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int vl = oldl - l; // 向右为负数
		if (vl > 0) {
			isRight = true;
		} else {
			isRight = false;
		}
		doComputionForChange(l);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();

		// Runs while the scroller animates; once a fling has stopped after a release, the owed
		// settle step is taken here. The snap's own smoothScrollBy does not settle again, because
		// isActionUp is already false.
		OverScroller overScroller = getOverScroller();
		if (overScroller != null) {
			if (overScroller.isFinished() && isActionUp) {
				isActionUp = false;
				// 滑动结束最终定位
				doFinishCompution(getScrollX());

			}
		}

	}

	private void doFinishCompution(int l) {

		// 整数除法：结果按刻度取整
		float resultProgress = l / (gapWidth + linePaintWidth)
				* intervalValueSize;
		if (!isRight && l % (gapWidth + linePaintWidth) != 0) {
			resultProgress += intervalValueSize;
		}

		// The value is the tick the view snaps to. With step 13 and interval 1000, l = 135 gives
		// 10000 when moving right, otherwise 11000.
		sendFinishLMessage(resultProgress);

		// larg is the tick step in pixels; the remainder vl is how far l lies past the last tick.
		int larg = Float.valueOf(gapWidth + linePaintWidth).intValue();

		int vl = l % larg;
		if (vl == 0) {
			return;
		}

		// With step 13 and l = 135, vl = 5: moving right scrolls back 5 to 130, otherwise forward
		// 8 to 143, matching the reported value.
		if (isRight) {
			smoothScrollBy(0 - vl, 0);
			tryDisallowInterceptTouchEvent(false);
		} else {
			smoothScrollBy(larg - vl, 0);
			tryDisallowInterceptTouchEvent(false);
		}
		log.error("doFinishCompution" + resultProgress);

	}

	private void doComputionForChange(int l) {

		// Rounds down to a tick. Runs on every scroll change, including smooth scrolls started by
		// setSelectValue.
		float resultProgress = l / (gapWidth + linePaintWidth)
				* intervalValueSize;

		sendProgressMessage(resultProgress);

		getOverScroller();

	}

	/**
	 * selectValue is unboxed, so it must not be null. Values above the ruler's maximum are clamped
	 * to it; there is no lower clamp here.
	 */
	public void setSelectValue(Float selectValue) {

		isSetValue = true; // 设置值，这时不发送View回调
		
		if (selectValue > unLineScaleRulerView.getAllowedMaximum()) {
			selectValue = unLineScaleRulerView.getAllowedMaximum();
		}

		// 是否开启精度定位
		if (isNeedPrecisePositioning() && (selectValue%intervalValueSize) != 0) {
			int intSvalue = selectValue.intValue();
			int intValueInterval = Float.valueOf(intervalValueSize).intValue();
			int step = intSvalue / intValueInterval;
			selectValue = Float.valueOf(step*intValueInterval);
		}

		// value / interval * step gives the pixel offset. With step 13, 2000 gives 26; without
		// precise positioning, 2500 gives 32.5, which is truncated to 32.
		smoothScrollTo(Float.valueOf(
				(selectValue / intervalValueSize)
						* (gapWidth + linePaintWidth)).intValue(), 0);

	}

	private void sendProgressMessage(Float v) {
		if (scaleRulerScrollViewListener != null && !isSetValue) {
			scaleRulerScrollViewListener.onResultProgressListener(v);
		}

	}

	private void sendFinishLMessage(Float v) {
		if (scaleRulerScrollViewListener != null && !isSetValue) {
			scaleRulerScrollViewListener.onResultFinishListener(v);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean arrowScroll(int direction) {
		return super.arrowScroll(direction);
	}

	/**
	 * Reads, through reflection, the private mScroller field found by getDeclaredField; returns
	 * null when the field is absent, cannot be read or holds null.
	 */
	protected OverScroller getOverScroller() {
		Field mOverScroller = getDeclaredField("mScroller");
		if (mOverScroller == null) {
			return null;
		}
		mOverScroller.setAccessible(true);
		try {
			OverScroller overScroller = (OverScroller) mOverScroller.get(this);
			if (overScroller != null) {
				return overScroller;
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Searches the runtime class and then each superclass below Object, so a field declared in
	 * HorizontalScrollView is also found; any lookup exception just moves on to the superclass.
	 */
	private Field getDeclaredField(String name) {
		Class<?> clazz = this.getClass();
		while (clazz != java.lang.Object.class) {
			try {
				return clazz.getDeclaredField(name);
			} catch (Exception e) {
				// Nothing to do
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}

	public void setScaleRulerScrollViewListener(
			ScaleRulerScrollViewListener scaleRulerScrollViewListener) {
		this.scaleRulerScrollViewListener = scaleRulerScrollViewListener;
	}

	public boolean isNeedPrecisePositioning() {
		return isNeedPrecisePositioning;
	}

	/**
	 * Read only by setSelectValue; snapping after a drag does not depend on it.
	 */
	public void setNeedPrecisePositioning(boolean isNeedPrecisePositioning) {
		this.isNeedPrecisePositioning = isNeedPrecisePositioning;
	}

}
