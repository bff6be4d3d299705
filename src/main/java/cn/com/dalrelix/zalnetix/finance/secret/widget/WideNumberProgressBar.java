package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wide horizontal bar filled to a percentage (0 to 100) with the number written inside it, as
 * the start screen's download and the plan rows use it.
 */
public class WideNumberProgressBar extends View {

	float progress = 0;
	int reachedColor = Color.rgb(230, 92, 60);
	int unreachedColor = Color.rgb(230, 230, 230);
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final RectF rect = new RectF();
	ValueAnimator animator;

	public WideNumberProgressBar(Context context) {
		this(context, null);
	}

	public WideNumberProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WideNumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint.setColor(Color.rgb(51, 51, 51));
		textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public float getProgress() {
		return progress;
	}

	/** Sets the percentage at once; values outside 0..100 are clamped. */
	public void setProgress(float progress) {
		if (animator != null)
			animator.cancel();
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	/** Moves the bar from its current percentage to the given one over duration milliseconds. */
	public void setProgress(float progress, int duration) {
		if (animator != null)
			animator.cancel();
		animator = ValueAnimator.ofFloat(this.progress, Math.max(0, Math.min(100, progress)));
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				WideNumberProgressBar.this.progress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	public void setProgressTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (textPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft(), top = getPaddingTop();
		float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
		float radius = (bottom - top) / 2;
		rect.set(left, top, right, bottom);
		paint.setColor(unreachedColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		rect.right = left + (right - left) * progress / 100f;
		paint.setColor(reachedColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		String text = Math.round(progress) + "%";
		float textX = Math.max(left + radius, rect.right - textPaint.measureText(text) - radius);
		float textY = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, textX, textY, textPaint);
	}
}
