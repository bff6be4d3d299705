package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * A small triangle under the current one of count equal tabs, moved as the pages scroll (the
 * triangle form of LineItemIndicator).
 */
public class TriangleItemIndicator extends View {

	int count = 4;
	float position;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Path path = new Path();

	public TriangleItemIndicator(Context context) {
		this(context, null);
	}

	public TriangleItemIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(context.getResources().getColor(R.color.main_style_color));
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void onPageScrolled(int position, float positionOffset) {
		this.position = position + positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = (float) getWidth() / count;
		float center = width * (position + 0.5f);
		float half = Math.min(getHeight(), width / 4);
		path.reset();
		path.moveTo(center - half, getHeight());
		path.lineTo(center + half, getHeight());
		path.lineTo(center, getHeight() - half);
		path.close();
		canvas.drawPath(path, paint);
	}
}
