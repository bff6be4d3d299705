package cn.com.dalrelix.zalnetix.sdk.widget.expandlistview.stickylist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：每组第一行上方显示组标题；标题吸顶时，当前第一可见行所在组的标题固定画在列表顶部。
 * 行的位置与适配器一致（标题不占位置）。
 */
public class StickyListHeadersListView extends ListView {

	private StickyListHeadersAdapter headersAdapter;
	private boolean areHeadersSticky = true;
	private boolean drawingListUnderStickyHeader = true;
	private View stickyHeader;
	private long stickyHeaderId = Long.MIN_VALUE;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAreHeadersSticky(boolean areHeadersSticky) {
		this.areHeadersSticky = areHeadersSticky;
		invalidate();
	}

	public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
		this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		headersAdapter = adapter;
		stickyHeader = null;
		stickyHeaderId = Long.MIN_VALUE;
		super.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter instanceof StickyListHeadersAdapter) {
			setAdapter((StickyListHeadersAdapter) adapter);
		} else {
			headersAdapter = null;
			super.setAdapter(adapter);
		}
	}

	boolean isSectionStart(int position) {
		return position == 0 || headersAdapter.getHeaderId(position) != headersAdapter.getHeaderId(position - 1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!areHeadersSticky || headersAdapter == null || headersAdapter.getCount() == 0) return;
		int position = Math.max(0, getFirstVisiblePosition() - getHeaderViewsCount());
		if (position >= headersAdapter.getCount() || getFirstVisiblePosition() < getHeaderViewsCount()) return;
		long headerId = headersAdapter.getHeaderId(position);
		if (stickyHeader == null || headerId != stickyHeaderId) {
			stickyHeader = headersAdapter.getHeaderView(position, stickyHeader, this);
			stickyHeaderId = headerId;
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			stickyHeader.layout(0, 0, width, stickyHeader.getMeasuredHeight());
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), drawingListUnderStickyHeader ? 0 : getPaddingTop());
		stickyHeader.draw(canvas);
		canvas.restore();
	}

	/**
	 * 每行包成"组标题 + 行"，组标题只在组的第一行显示
	 */
	private class SectionAdapter extends BaseAdapter {

		private final StickyListHeadersAdapter delegate;

		SectionAdapter(StickyListHeadersAdapter delegate) {
			this.delegate = delegate;
			delegate.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					stickyHeader = null;
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return delegate.getCount();
		}

		@Override
		public Object getItem(int position) {
			return delegate.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return delegate.getItemId(position);
		}

		@Override
		public boolean isEnabled(int position) {
			return delegate.isEnabled(position);
		}

		@Override
		public int getViewTypeCount() {
			return delegate.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return delegate.getItemViewType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout wrapper = convertView instanceof LinearLayout && convertView.getTag() == SectionAdapter.class
					? (LinearLayout) convertView : null;
			View oldHeader = null, oldItem = null;
			if (wrapper == null) {
				wrapper = new LinearLayout(parent.getContext());
				wrapper.setOrientation(LinearLayout.VERTICAL);
				wrapper.setTag(SectionAdapter.class);
			} else {
				oldHeader = wrapper.getChildAt(0);
				oldItem = wrapper.getChildAt(1);
				wrapper.removeAllViews();
			}
			View header = delegate.getHeaderView(position, oldHeader, wrapper);
			View item = delegate.getView(position, oldItem, wrapper);
			header.setVisibility(isSectionStart(position) ? View.VISIBLE : View.GONE);
			wrapper.addView(header);
			wrapper.addView(item);
			return wrapper;
		}
	}
}
