package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the adapter's items in rows, the current one in the middle and highlighted.
 * Dragging up or down by a row height moves to the next or previous item (wrapping when cyclic)
 * and tells the changing listeners.
 */
public class WheelView extends View {

	WheelAdapter adapter;
	int visibleItems = 5;
	boolean cyclic;
	int currentItem;
	final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setVisibleItems(int count) {
		this.visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0)
			return;
		if (cyclic)
			index = ((index % count) + count) % count;
		else if (index < 0 || index >= count)
			return;
		int old = currentItem;
		currentItem = index;
		if (old != index)
			for (OnWheelChangedListener listener : changingListeners)
				listener.onChanged(this, old, index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	float rowHeight() {
		return paint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (rowHeight() * visibleItems), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int count = adapter.getItemsCount();
		float row = rowHeight(), middle = getHeight() / 2f;
		for (int offset = -visibleItems / 2; offset <= visibleItems / 2; offset++) {
			int index = currentItem + offset;
			if (cyclic)
				index = ((index % count) + count) % count;
			else if (index < 0 || index >= count)
				continue;
			String text = adapter.getItem(index);
			paint.setColor(offset == 0 ? Color.rgb(51, 51, 51) : Color.rgb(170, 170, 170));
			canvas.drawText(text == null ? "" : text, getWidth() / 2f, middle + offset * row + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			if (Math.abs(dy) >= rowHeight()) {
				setCurrentItem(currentItem + (dy < 0 ? 1 : -1));
				lastY = event.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(event.getY() - lastY) < rowHeight() / 4) {
				// a tap above or below the middle row steps once that way
				float middle = getHeight() / 2f;
				if (Math.abs(event.getY() - middle) > rowHeight() / 2)
					setCurrentItem(currentItem + (event.getY() > middle ? 1 : -1));
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
