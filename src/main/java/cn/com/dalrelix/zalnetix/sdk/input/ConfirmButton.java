/*
 * A view that draws a fixed white label at 17sp with anti-aliasing, centred in whatever size the
 * layout gives it.
 */
package cn.com.dalrelix.zalnetix.sdk.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ConfirmButton extends View {

	private Paint mPaint;
	private String mText = "确定";
	private int mWidth;
	private int mHeight;
	private Rect bounds;

	public ConfirmButton(Context context) {
		this(context, null);
	}

	public ConfirmButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ConfirmButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
				getResources().getDisplayMetrics()));
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.WHITE);
		bounds = new Rect();
		// The bounds are measured only once, here. Only their height is used later, for the
		// vertical centring in onDraw.
		mPaint.getTextBounds(mText, 0, mText.length(), bounds);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centre alignment makes x the mid-width. The baseline sits half the text height below the
		// middle: for example, h=100 and a text height of 40 give y=70, so the glyphs span roughly
		// 30 to 70.
		canvas.translate(mWidth / 2, (mHeight + bounds.height()) / 2);
		canvas.drawText(mText, 0, 0, mPaint);
	}
}
