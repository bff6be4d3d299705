/*
 * Loading-state view for an adapter-backed list. It inflates the loading layout once, replaces the
 * frame's children with it, and shows the frame only while the adapter is empty, hiding linked
 * empty and error views. When rows already exist, a show request hides the frame, so the existing
 * rows are not covered. onCreateView must run before onViewCreated, which reads the inflated
 * layout.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item.empty;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 加载视图
 * 
 *
 */
public class MdlPdtListLoadingView extends MdlPdtBaseLodingView {

	ViewGroup loadingContrainerView;
	Context context;
	FrameLayout loading_item;
	LinearLayout loading_pager;
	MdlPdtBaseEmptyView emptyView;
 	MdlPdtBaseErrorView errorView;
 	BaseAdapter adapter;

	/**
	 * The frame may be null; show and hide then have no effect.
	 */
	public MdlPdtListLoadingView(FrameLayout loading_item,BaseAdapter adapter, Context context) {
		this.loading_item = loading_item;
		this.context = context;
		this.adapter = adapter;
	}

	@Override
	public View onCreateView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A repeated call keeps the layout inflated the first time.
		if (loadingContrainerView != null) {
			return loadingContrainerView;
		}
		loadingContrainerView = (ViewGroup) inflater.inflate(R.layout.layout_loading_page, null);
		return null;
	}

	@Override
	public void onViewCreated(View view) {
		loading_pager = (LinearLayout) loadingContrainerView.findViewById(R.id.loading_pager);
		if (loading_item != null) {
			// Removing existing children keeps a repeated onViewCreated from adding the layout
			// twice.
			loading_item.removeAllViews();
			loading_item.addView(loadingContrainerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			loading_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLodingView() {
		if (loading_item != null) {
			// Example: reloading a list that already holds 10 rows sets the loading frame GONE;
			// with 0 rows it becomes VISIBLE.
			if (adapter != null && adapter.getCount() == 0) {
				loading_item.setVisibility(View.VISIBLE);
				if (emptyView != null) {
					emptyView.hideEmptyView();
				}
				if (errorView != null) {
					errorView.hideErrorView();
				}
			} else {
				loading_item.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void hideLodingView() {
		// Hides the frame whatever its current visibility, without touching the linked views.
		if (loading_item != null) {
			loading_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void setEmptyView(MdlPdtBaseEmptyView emptyView) {
		this.emptyView = emptyView;
	}

	@Override
	public void setErrorView(MdlPdtBaseErrorView errorView) {
		this.errorView = errorView;
	}

	@Override
	public void regitActivity(Activity context) {
		this.context = context;
	}
}
