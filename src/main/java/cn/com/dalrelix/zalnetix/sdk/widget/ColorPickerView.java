package cn.com.dalrelix.zalnetix.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向色带取色：按下、拖动时以手指位置的颜色通知 OnColorPickerChangeListener
 */
public class ColorPickerView extends View {

	public interface OnColorPickerChangeListener {
		void onColorChanged(ColorPickerView picker, int color);

		void onStartTrackingTouch(ColorPickerView picker);

		void onStopTrackingTouch(ColorPickerView picker);
	}

	private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnColorPickerChangeListener listener;

	public ColorPickerView(Context context) {
		super(context);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		paint.setShader(new LinearGradient(0, 0, Math.max(w, 1), 0, COLORS, null, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
	}

	/**
	 * 位置 x 处的颜色，在相邻的两个色标之间线性插值
	 */
	int colorAt(float x) {
		float fraction = Math.max(0f, Math.min(1f, getWidth() == 0 ? 0f : x / getWidth())) * (COLORS.length - 1);
		int index = Math.min((int) fraction, COLORS.length - 2);
		float t = fraction - index;
		int from = COLORS[index], to = COLORS[index + 1];
		return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener == null) return super.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			listener.onStartTrackingTouch(this);
			listener.onColorChanged(this, colorAt(event.getX()));
			return true;
		case MotionEvent.ACTION_MOVE:
			listener.onColorChanged(this, colorAt(event.getX()));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			listener.onStopTrackingTouch(this);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
