package cn.com.dalrelix.zalnetix.sdk.widget.listview.stone;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 由 ListAdapter 填充的纵向 LinearLayout：一次建出所有行，可放在 ScrollView 中；
 * 数据变化时重建，没有数据时显示 emptyView。
 */
public class LinearListView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(LinearListView parent, View view, int position, long id);
	}

	public interface OnItemLongClickListener {
		boolean onItemLongClick(LinearListView parent, View view, int position, long id);
	}

	private ListAdapter adapter;
	private View emptyView;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			setupChildren();
		}

		@Override
		public void onInvalidated() {
			setupChildren();
		}
	};

	public LinearListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		setupChildren();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyStatus();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
		setupChildren();
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
		setupChildren();
	}

	private void setupChildren() {
		removeAllViews();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				bindListeners(child, i);
				addView(child);
			}
		}
		updateEmptyStatus();
	}

	private void bindListeners(final View child, final int position) {
		if (onItemClickListener != null) {
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null)
						onItemClickListener.onItemClick(LinearListView.this, v, position, adapter.getItemId(position));
				}
			});
		}
		if (onItemLongClickListener != null) {
			child.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return onItemLongClickListener != null
							&& onItemLongClickListener.onItemLongClick(LinearListView.this, v, position, adapter.getItemId(position));
				}
			});
		}
	}

	private void updateEmptyStatus() {
		boolean empty = adapter == null || adapter.isEmpty();
		if (emptyView != null) {
			emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		}
		setVisibility(empty && emptyView != null ? View.GONE : View.VISIBLE);
	}
}
