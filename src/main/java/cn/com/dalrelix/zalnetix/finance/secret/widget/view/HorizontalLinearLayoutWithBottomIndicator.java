/*
 * A horizontal LinearLayout of tab-like children that measures itself at least as wide as the
 * display plus padding, and adds deltaH pixels of height below the children for an indicator
 * strip. onChildClicked records the chosen child and restyles the text view with id tv in every
 * child. It then rebuilds a filled path that dispatchDraw paints after the children. onSizeChanged
 * posts a click on the first child after the first sizing, and on the current choice after later
 * ones, so that any click listener runs once sizes are known.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.ChimoLogger;

public class HorizontalLinearLayoutWithBottomIndicator extends LinearLayout {
	private int deltaH = 20;
	private int currentChooseIndex = 0;
	private Path mPath;
	private Paint mPaint;
	private RectF mRect;
	private int shapeWidth;

	public HorizontalLinearLayoutWithBottomIndicator(Context context) {
		this(context, null);
	}

	public HorizontalLinearLayoutWithBottomIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalLinearLayoutWithBottomIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Converts 20 dp to pixels. The same value also serves as the notch width, shapeWidth.
		deltaH = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, deltaH, this.getContext().getResources()
				.getDisplayMetrics());
		shapeWidth = deltaH;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.parseColor("#F1F4F7"));
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeJoin(Paint.Join.ROUND);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		ChimoLogger.log("measureWidth:" + measureWidth);
		ChimoLogger.log("measureHeight:" + measureHeight);
		if (getChildCount() == 0) {
			return;
		}
		int screenWidth = 0;
		int childHeight = measureHeight;
		// Sums all child widths. Because the loop runs downward, childHeight ends as child 0's
		// measured height.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			childHeight = child.getMeasuredHeight();
			screenWidth += child.getMeasuredWidth();
		}
		ChimoLogger.log("screenWidth:" + screenWidth);
		ChimoLogger.log("childHeight:" + childHeight);
		// getDisplay() is null while the view is detached, so measuring needs an attached view.
		int realWidth = Math.max(getDisplay().getWidth(), screenWidth);
		realWidth += getPaddingLeft() + getPaddingRight();
		// The super measurement is replaced only when both sizes are positive.
		if (realWidth > 0 && childHeight > 0) {
			setMeasuredDimension(realWidth, childHeight + deltaH);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		ChimoLogger.log("onSizeChanged() called with: " + "w = [" + w + "], h = [" + h + "], oldw = [" + oldw
				+ "], oldh = [" + oldh + "]");
		super.onSizeChanged(w, h, oldw, oldh);

		// indexOfChild returns -1 for a view that is not a child, and the index may exceed the
		// child count after children are removed.
		if (currentChooseIndex == -1 || currentChooseIndex >= getChildCount()) {
			return;
		}
		int index = 0;
		// A null mPath marks the first sizing, which selects index 0.
		if (mPath == null) {
			mPath = new Path();
		} else {
			index = currentChooseIndex;
		}
		final int finalIndex = index;
		post(new Runnable() {
			@Override
			public void run() {
				// Posting defers the click until after the current layout pass, so getWidth and
				// getHeight are final when the path is built.
				getChildAt(finalIndex).performClick();
			}
		});
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mPath != null) {
			canvas.drawPath(mPath, mPaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	public void onChildClicked(View child) {
		currentChooseIndex = indexOfChild(child);
		ChimoLogger.log("currentChooseIndex:" + currentChooseIndex);
		int x = 0;
		// Computes the chosen child's centre. Example: widths 100, 120, 80 with index 2 give x =
		// 100 + 120 + 40 = 260.
		for (int i = 0; i < getChildCount(); i++) {
			int childMeasureWidth = getChildAt(i).getMeasuredWidth();
			if (i >= currentChooseIndex) {
				x += childMeasureWidth / 2;
				break;
			}
			x += childMeasureWidth;
		}
		for (int i = 0; i < getChildCount(); i++) {
			int color = Color.parseColor("#666666");
			// setTextSize with no unit treats these as sp.
			int textSize = 14;
			if (i == currentChooseIndex) {
				color = getContext().getResources().getColor(R.color.ui2_main_theme_color_body);
				textSize = 16;
			}
			TextView indicator = (TextView)getChildAt(i).findViewById(R.id.tv);
			indicator.setTextColor(color);
			indicator.setTextSize(textSize);
		}
		ChimoLogger.log("x:" + x);

		if (mPath == null) {
			mPath = new Path();
		}
		mPath.reset();
		// Traces the strip's top edge, the right edge and the bottom back to x + shapeWidth/2,
		// then goes up to an apex at x, 0.6·shapeWidth above the bottom, then down to x -
		// shapeWidth/2 and on to the bottom-left. This cuts a triangular notch into the band
		// beneath the chosen child.
		mPath.moveTo(0, getHeight() - deltaH);
		mPath.rLineTo(getWidth(), 0);
		mPath.rLineTo(0, deltaH);
		mPath.rLineTo(-(getWidth() - (x) - shapeWidth / 2f), 0);
		mPath.rLineTo(-shapeWidth / 2, -shapeWidth * 0.6f);
		mPath.rLineTo(-shapeWidth / 2, shapeWidth * 0.6f);
		mPath.lineTo(0, getHeight());
		mPath.close();
		// Triggers dispatchDraw to repaint the new path.
		invalidate();
	}
}
