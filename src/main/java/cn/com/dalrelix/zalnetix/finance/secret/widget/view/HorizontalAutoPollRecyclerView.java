/*
 * A horizontal RecyclerView that scrolls itself forward by one item width every three seconds
 * while polling is enabled, and snaps to an item edge whenever scrolling settles. setAdapter
 * starts polling when there is more than one item. start posts AutoPollTask, which scrolls and
 * then reposts itself for as long as both running and canRun hold. A touch down cancels the
 * pending task, and a release restarts it when canRun is set, so the timer does not fight a user
 * drag.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class HorizontalAutoPollRecyclerView extends RecyclerView {

	/**
	 * Delay in milliseconds, used both for the first post and for every repost.
	 */
	private static final long TIME_AUTO_POLL = 3000;

	LinearLayoutManager layoutManager;
	/**
	 * Width of the first child, read lazily on the first poll and then reused for every step
	 * without being refreshed.
	 */
	int mItemWidth = 0;
	boolean running;
	/**
	 * canRun is checked on each poll and on touch release, so setCanRun(false) ends the chain at
	 * the next poll without removing the callback.
	 */
	boolean canRun;
	// Snaps to the nearest item once scrolling becomes idle
	private OnScrollListener mOnScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
			int pos = layoutManager.findFirstVisibleItemPosition();
			final View child0 = layoutManager.getChildAt(0);
			int child0Left = child0.getLeft();
			int itemWidth = child0.getWidth();
			Log.e("scroll=>", "onScrollStateChanged:itemWidth:" + itemWidth + " pos:" + pos + " child0Left:" + child0Left);
			// Example with itemWidth 300: if child0Left is -100, then -100 > -150, so it scrolls
			// by -100 back to show item pos fully; if child0Left is -200, it scrolls by 100
			// forward so the next item aligns left.
			if (child0Left > -itemWidth/2) {
				// When the last item is already fully visible, no snap back happens, so the end of
				// the list stays in view.
				if (layoutManager.findLastCompletelyVisibleItemPosition() == getAdapter()
						.getItemCount() - 1) return;
				smoothScrollBy(child0Left + 0, 0);
			} else {
				smoothScrollBy(itemWidth + child0Left, 0);
			}
		}
	};
	AutoPollTask autoPollTask = new AutoPollTask(this);

	public HorizontalAutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		addOnScrollListener(mOnScrollListener);
	}

	@Override
	public void setAdapter(Adapter adapter) {
		super.setAdapter(adapter);

		// With zero or one item there is nothing to cycle through, so polling is not started.
		if (adapter != null && adapter.getItemCount() > 1) {
			start();
		}
	}

	@Override
	public void setLayoutManager(LayoutManager layout) {
		// A non-linear manager is replaced by a horizontal LinearLayoutManager, so the cast below
		// and the scroll listener's position queries always have a LinearLayoutManager.
		if (!(layout instanceof LinearLayoutManager)) {
			layout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		}
		super.setLayoutManager(layout);

		layoutManager = (LinearLayoutManager)layout;
	}

	/**
	 * invoke start poll task
	 */
	public void start() {
		// Removing any pending task first keeps at most one AutoPollTask queued.
		if (running) {
			stop();
		}
		canRun = true;
		running = true;
		postDelayed(autoPollTask, TIME_AUTO_POLL);
	}

	/**
	 * set task to stop
	 */
	public void stop() {
		running = false;
		removeCallbacks(autoPollTask);
	}

	public void setCanRun(boolean canRun) {
		this.canRun = canRun;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (running) {
					stop();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				if (canRun) {
					start();
				}
				break;
		}

		return super.onTouchEvent(event);
	}

	public void attachInnerOnScrollListener() {
		addOnScrollListener(mOnScrollListener);
	}

	public void detachInnerOnScrollListener() {
		removeOnScrollListener(mOnScrollListener);
	}

	/**
	 * The queued runnable refers to the view only weakly, so a pending post does not hold the view
	 * strongly.
	 */
	static class AutoPollTask implements Runnable {
		private final WeakReference<HorizontalAutoPollRecyclerView> mReference;

		public AutoPollTask(HorizontalAutoPollRecyclerView reference) {
			this.mReference = new WeakReference<>(reference);
		}

		@Override
		public void run() {
			// Exceptions are caught, for example getChildAt(0) being null before any child is laid
			// out; the task then ends without reposting.
			try {
				HorizontalAutoPollRecyclerView recyclerView = mReference.get();
				if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
					Adapter adapter = recyclerView.getAdapter();
					if (adapter != null) {
						int count = adapter.getItemCount();
						if (count > 0) {
							if (recyclerView.mItemWidth == 0) {
								recyclerView.mItemWidth = recyclerView.getChildAt(0).getWidth();
							}
							recyclerView.smoothScrollBy(recyclerView.mItemWidth, 0);
							// Reposting happens only after a scroll, so the chain stops once
							// running or canRun is false, or once the adapter is empty or missing.
							recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
