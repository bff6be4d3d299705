package cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新布局：唯一的子 View 为内容，头部在内容上方。内容到顶后继续下拉，拉过头部高度松手即开始刷新，
 * 调用 PtrHandler.onRefreshBegin；refreshComplete() 结束刷新并收回头部。
 */
public class PtrFrameLayout extends FrameLayout {

	/** 下拉阻力：手指移动距离与内容移动距离之比 */
	private static final float RESISTANCE = 1.7f;

	protected View mHeaderView;
	protected View mContent;
	private PtrHandler mPtrHandler;
	private boolean mRefreshing;
	private boolean mDisableWhenHorizontalMove;
	private boolean mPulling;
	private boolean mHorizontalMoving;
	private float mDownX, mDownY, mLastY;
	private int mOffset;
	private final int mTouchSlop;

	public PtrFrameLayout(Context context) {
		this(context, null);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0 && mContent == null) {
			mContent = getChildAt(getChildCount() - 1);
		}
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child != mHeaderView && mContent == null) {
			mContent = child;
		}
	}

	/**
	 * 设置头部，放在内容之上并移出可见区域
	 */
	public void setHeaderView(View header) {
		if (mHeaderView != null) {
			removeView(mHeaderView);
		}
		mHeaderView = header;
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	public View getContentView() {
		return mContent;
	}

	public void setPtrHandler(PtrHandler ptrHandler) {
		mPtrHandler = ptrHandler;
	}

	public void disableWhenHorizontalMove(boolean disable) {
		mDisableWhenHorizontalMove = disable;
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mHeaderView != null) {
			int h = mHeaderView.getMeasuredHeight();
			mHeaderView.layout(mHeaderView.getLeft(), -h, mHeaderView.getRight(), 0);
		}
		applyOffset();
	}

	protected int getHeaderHeight() {
		return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
	}

	private boolean canPull() {
		return mPtrHandler != null && !mRefreshing && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = mLastY = ev.getY();
			mPulling = false;
			mHorizontalMoving = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			if (mDisableWhenHorizontalMove && !mHorizontalMoving && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
				mHorizontalMoving = true;
			}
			if (!mHorizontalMoving && dy > mTouchSlop && dy > Math.abs(dx) && canPull()) {
				mPulling = true;
				mLastY = ev.getY();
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
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = mLastY = ev.getY();
			return mPulling || canPull();
		case MotionEvent.ACTION_MOVE:
			if (!mPulling && ev.getY() - mDownY > mTouchSlop && canPull()) {
				mPulling = true;
			}
			if (mPulling) {
				mOffset = Math.max(0, mOffset + (int) ((ev.getY() - mLastY) / RESISTANCE));
				mLastY = ev.getY();
				applyOffset();
				onPositionChange(mOffset >= getHeaderHeight());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPulling) {
				mPulling = false;
				if (mOffset > 0 && mOffset >= getHeaderHeight()) {
					startRefresh();
				} else {
					mOffset = 0;
					applyOffset();
					onReset();
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 不经下拉直接开始刷新
	 */
	public void autoRefresh() {
		if (mRefreshing) return;
		startRefresh();
	}

	private void startRefresh() {
		mRefreshing = true;
		mOffset = getHeaderHeight();
		applyOffset();
		onRefreshBegin();
		if (mPtrHandler != null) {
			mPtrHandler.onRefreshBegin(this);
		}
	}

	/**
	 * 刷新完成，收回头部
	 */
	public void refreshComplete() {
		boolean wasRefreshing = mRefreshing;
		mRefreshing = false;
		mOffset = 0;
		applyOffset();
		if (wasRefreshing) {
			onRefreshComplete();
		}
		onReset();
	}

	private void applyOffset() {
		if (mContent != null) {
			mContent.setTranslationY(mOffset);
		}
		if (mHeaderView != null) {
			mHeaderView.setTranslationY(mOffset);
		}
	}

	/** 下拉中，overHeader 表示松手即可刷新 */
	protected void onPositionChange(boolean overHeader) {
	}

	protected void onRefreshBegin() {
	}

	protected void onRefreshComplete() {
	}

	protected void onReset() {
	}
}
