/*
 * Draws a progress figure through a SketchPadSuccess helper and animates it. Both constructors
 * create the helper and a CircleAnimation with a linear interpolator. Size changes are passed to
 * the helper, and onDraw delegates all drawing to it. setProgress with a duration, or
 * initNoDataProgress, stores the target and restarts the animation. Each animation frame passes
 * either the interpolated progress or the no-data text to the helper and requests a redraw.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import cn.com.dalrelix.zalnetix.sdk.widget.progress.SketchPadSuccess;

public class FinaceSuccessView extends View {
	
	SketchPadSuccess circle ;
	int progress = 0;
	/**
	 * A non-null value puts animation frames into text mode instead of numeric progress.
	 */
	String noDataProgress = null;
	

	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setCanvasSize(w, h);
	}

	private void setCanvasSize(int width, int height) {
		circle.setCanvasSize(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circle.drawInCanvas(canvas);
	}

	public FinaceSuccessView(Context context) {
		super(context);
		initDraw5View(context);
	}

	public FinaceSuccessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDraw5View(context);
	}
	
	private CircleAnimation anim;
	
	private void initDraw5View(Context context) {
		circle = new SketchPadSuccess(context);
		
		anim = new CircleAnimation(this);
		
		anim.setInterpolator(new LinearInterpolator());
	}
	
	public int getProgress() {
		return this.progress;
	}
	
	public void initNoDataProgress(String text,int time) {
		noDataProgress = text;
		progress = 0;
		anim.setDuration(time);
		// A running animation is cancelled first so the restart uses the new duration and begins
		// again from time zero.
		if (anim.hasStarted()) {
			anim.cancel();
		}
		this.startAnimation(anim);
	}
	
	/**
	 * 以动画方式绘制到指定进度
	 * @param progress	进度值
	 * @param animTimes	动画进行时间（毫秒）
	 */

	public void setProgress(int progress,int animTimes) {
		// Clearing the text switches animation frames back to drawing numeric progress.
		noDataProgress = null;
		this.progress = progress;
		anim.setDuration(animTimes);
		if (anim.hasStarted()) {
			anim.cancel();
		}
		this.startAnimation(anim);
	}
	
	/**
	 * Sets progress at once without animation and uses invalidate, so it belongs on the UI thread.
	 * setProgressInThread uses postInvalidate, which can be called from other threads.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		circle.setProgress(progress, true);
		invalidate();
	}
	
	public void setProgressInThread(int progress) {
		this.progress = progress;
		circle.setProgress(progress, false);
		postInvalidate();
	}

	public static class CircleAnimation extends Animation {
		final FinaceSuccessView successView;

		public CircleAnimation(FinaceSuccessView finaceSuccessView) {
			successView = finaceSuccessView;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			if (successView.noDataProgress != null) {
				successView.circle.setNoDataProgress(successView.noDataProgress);
			} else {
				// The value grows linearly toward the target. For example, target 80 at time 0.5
				// gives 40, and intValue truncates, so 0.99 gives 79 and only the final frame
				// reaches 80.
				float temp = interpolatedTime * successView.progress;
				int i = Float.valueOf(temp).intValue();
				successView.circle.setProgress(i, true);
			}
			
			successView.postInvalidate();
		}
	}
}
