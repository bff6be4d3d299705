/*
 * Extends BaseListAdapter with swipe-to-reveal rows, giving all open and closed state to one
 * SwipeItemMangerImpl created with the adapter. getView tells the manager about each new or
 * recycled row and its position before the holder binds the item. The swipe interface methods
 * forward to that manager, and hasOpenItems and closeAllItems are helpers over it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeAdapterInterface;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeItemMangerImpl;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeItemMangerInterface;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeLayout;

import java.util.List;

/**
 * 抽象适配器,为了减少代码,请使用<br>
 * {@link #getLayoutResId()}	布局<br>
 * {@link #createViewHolder(View)}	viewHolder<br>
 * 
 * <br>
 * <br>
 * 
 * 使用swipe请注意,重写getView()//tag
 * 
 */
public abstract class SwipeListAdapter<T> extends BaseListAdapter<T> implements SwipeAdapterInterface, SwipeItemMangerInterface {
	protected SwipeItemMangerImpl swipeManager;

	public SwipeListAdapter(Context context, List<T> list) {
		super(context, list);
		// Created after the base constructor has copied the items, and kept for the adapter's
		// lifetime. Every swipe method below forwards to it.
		swipeManager = new SwipeItemMangerImpl(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, getLayoutResId(), null);

			// The manager is told about the row and its current position both when the row is
			// created and when it is reused, always before the item is bound.
			swipeManager.initialize(convertView, position);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
			holder.initViews();
		} else {
			swipeManager.updateConvertView(convertView, position);
			holder = (BaseViewHolder) convertView.getTag();
		}
		// Unlike the base class, a null item is not passed to bindEmptyPosition, so the row keeps
		// whatever it showed before.
		if (getItem(position) != null) {
			holder.bindData(getItem(position), position);
		}
		return convertView;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// The same view id is returned for every position, so each subclass row layout needs a
		// swipe view with the id swipe.
		return R.id.swipe;
	}

	@Override
	public void openItem(int position) {
		swipeManager.openItem(position);
	}

	@Override
	public void closeItem(int position) {
		swipeManager.closeItem(position);
	}

	@Override
	public void closeAllExcept(SwipeLayout layout) {
		swipeManager.closeAllExcept(layout);
	}

	@Override
	public List<Integer> getOpenItems() {
		return swipeManager.getOpenItems();
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		return swipeManager.getOpenLayouts();
	}

	@Override
	public void removeShownLayouts(SwipeLayout layout) {
		swipeManager.removeShownLayouts(layout);
	}

	@Override
	public boolean isOpen(int position) {
		return swipeManager.isOpen(position);
	}

	@Override
	public SwipeItemMangerImpl.Mode getMode() {
		return swipeManager.getMode();
	}

	@Override
	public void setMode(SwipeItemMangerImpl.Mode mode) {
		swipeManager.setMode(mode);
	}

	public boolean hasOpenItems() {
		List<Integer> openItems = swipeManager.getOpenItems();
		// True only when the manager lists at least one entry and the first is not -1. For
		// example, a list holding just -1 counts as nothing open.
		return openItems.size() > 0 && openItems.get(0) != -1;
	}

	public void closeAllItems() {
		swipeManager.closeAllItems();
	}

}
