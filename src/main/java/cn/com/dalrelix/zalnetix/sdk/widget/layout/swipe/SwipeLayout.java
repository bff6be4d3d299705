package cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑露出操作区的行布局：第一个子 View 为右侧的操作区（底层），最后一个子 View 为内容（表层）。
 * 向左拖过操作区一半宽度松手即展开，否则收回；展开、收起时通知 SwipeListener。
 */
public class SwipeLayout extends FrameLayout {

	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	private SwipeListener swipeListener;
	private boolean open;
	private boolean dragging;
	private float downX, downY;
	private final int touchSlop;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	private View getSurfaceView() {
		return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
	}

	private int getDragDistance() {
		return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
	}

	public boolean isOpen() {
		return open;
	}

	public void open() {
		setOpen(true, true);
	}

	public void close() {
		setOpen(false, true);
	}

	/**
	 * 设置开合状态；notify 为 true 且状态改变时通知监听
	 */
	public void setOpen(boolean open, boolean notify) {
		View surface = getSurfaceView();
		if (surface != null) {
			surface.setTranslationX(open ? -getDragDistance() : 0);
		}
		boolean changed = this.open != open;
		this.open = open;
		if (notify && changed && swipeListener != null) {
			if (open) swipeListener.onOpen(this);
			else swipeListener.onClose(this);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (getChildCount() >= 2) {
			View bottomView = getChildAt(0);
			int width = bottomView.getMeasuredWidth();
			bottomView.layout(right - left - width, bottomView.getTop(), right - left, bottomView.getBottom());
		}
		setOpen(open, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (getDragDistance() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View surface = getSurfaceView();
		int distance = getDragDistance();
		if (surface == null || distance == 0) return super.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float start = open ? -distance : 0;
			float x = Math.max(-distance, Math.min(0, start + ev.getX() - downX));
			surface.setTranslationX(x);
			dragging = true;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				setOpen(-surface.getTranslationX() > distance / 2f, true);
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
