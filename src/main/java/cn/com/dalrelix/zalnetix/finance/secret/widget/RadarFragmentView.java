package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

/**
 * The client radar: rings with a rotating sweep while scanning, and five slots (1 to 5) around
 * the centre where found clients (RadarMenFragmentView) appear; a tap on a shown slot reports it.
 */
public class RadarFragmentView extends FrameLayout {

	public interface RadarMenClickListener {
		void clickRadarMen(View menView, int tag);
	}

	static final int SLOTS = 5;
	/** Slot positions as fractions of the width and height. */
	static final float[][] POSITIONS = { { 0.5f, 0.5f }, { 0.25f, 0.22f }, { 0.72f, 0.2f }, { 0.8f, 0.62f }, { 0.48f, 0.8f }, { 0.15f, 0.6f } };

	final RadarMenFragmentView[] men = new RadarMenFragmentView[SLOTS + 1];
	final SweepView sweep;
	RadarMenClickListener listener;

	public RadarFragmentView(Context context) {
		this(context, null);
	}

	public RadarFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sweep = new SweepView(context);
		addView(sweep, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		for (int i = 1; i <= SLOTS; i++) {
			final int tag = i;
			men[i] = new RadarMenFragmentView(context);
			men[i].onFinishInflate();
			men[i].setVisibility(View.INVISIBLE);
			men[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.clickRadarMen(v, tag);
				}
			});
			addView(men[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left, height = bottom - top;
		for (int i = 1; i <= SLOTS; i++) {
			View man = men[i];
			int x = (int) (POSITIONS[i][0] * width) - man.getMeasuredWidth() / 2;
			int y = (int) (POSITIONS[i][1] * height) - man.getMeasuredHeight() / 2;
			man.layout(x, y, x + man.getMeasuredWidth(), y + man.getMeasuredHeight());
		}
	}

	public void setRadarMenListener(RadarMenClickListener listener) {
		this.listener = listener;
	}

	/** The view of slot index (1 to 5). */
	public RadarMenFragmentView getRadarMent(int index) {
		return men[index];
	}

	public void startRadarMenShowAnimation(int index) {
		RadarMenFragmentView man = men[index];
		man.setVisibility(View.VISIBLE);
		man.setAlpha(0f);
		man.animate().alpha(1f).setDuration(500).start();
	}

	public void stopRadarMenShowAnimation(int index) {
		men[index].animate().cancel();
		men[index].setVisibility(View.INVISIBLE);
	}

	public void startScanAnimation() {
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(2000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		sweep.scanning = true;
		sweep.startAnimation(rotate);
	}

	public void stopScanAnimation() {
		sweep.scanning = false;
		sweep.clearAnimation();
		sweep.invalidate();
	}

	/** The rings, and the sweep line while scanning. */
	static class SweepView extends View {
		boolean scanning;
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		SweepView(Context context) {
			super(context);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
			paint.setColor(Color.rgb(170, 200, 230));
			for (int ring = 1; ring <= 3; ring++)
				canvas.drawCircle(cx, cy, radius * ring / 3, paint);
			if (scanning) {
				paint.setColor(Color.rgb(41, 121, 255));
				canvas.drawLine(cx, cy, cx + radius, cy, paint);
			}
		}
	}
}
