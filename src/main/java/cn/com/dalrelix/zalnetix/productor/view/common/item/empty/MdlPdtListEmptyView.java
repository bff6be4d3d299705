/*
 * Empty-state view for an adapter-backed list. It inflates the empty-page layout once and replaces
 * the frame's children with it. The frame is shown only when the adapter holds no rows; it is then
 * tinted and the linked error and loading views are hidden. A show request made while rows exist
 * hides the frame instead. onCreateView must run before onViewCreated, because the latter reads
 * the inflated layout.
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
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 空视图
 * 
 *
 */
public class MdlPdtListEmptyView extends MdlPdtBaseEmptyView {
	
	ViewGroup emptyView;
	Context context;
	FrameLayout empty_item;
	LinearLayout null_pager;
 	TextView no_result_content;
 	MdlPdtBaseErrorView errorView;
 	MdlPdtBaseLodingView loadView;
 	BaseAdapter adapter;

	/**
	 * The frame may be null; show and hide then have no effect and the layout is never attached.
	 */
	public MdlPdtListEmptyView(FrameLayout empty_item,BaseAdapter adapter, Context context) {
		this.empty_item = empty_item;
		this.context = context;
		this.adapter = adapter;
	}

	@Override
	public View onCreateView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A repeated call returns the layout inflated the first time.
		if (emptyView != null) {
			return emptyView;
		}
		emptyView = (ViewGroup) inflater.inflate(R.layout.mdl_pdt_list_empty_page, null);
		return emptyView;
	}

	@Override
	public void onViewCreated(View view) {
		null_pager = (LinearLayout) emptyView.findViewById(R.id.null_pager);
		no_result_content = (TextView) emptyView.findViewById(R.id.no_result_content);
		if (empty_item != null) {
			// Removing existing children keeps a second onViewCreated from adding the layout
			// twice.
			empty_item.removeAllViews();
			empty_item.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			empty_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void showEmptyView() {
		if (empty_item != null) {
			// Example: getCount() of 0 shows the frame; 5 rows or a null adapter set it GONE and
			// leave the linked views untouched.
			if (adapter != null && adapter.getCount() == 0) {
				empty_item.setVisibility(View.VISIBLE);
				// The color is looked up through the current context on every show, so a context
				// set later by regitActivity is used.
				empty_item.setBackgroundColor(context.getResources().getColor(R.color.text_ff700d));
				if (errorView != null) {
					errorView.hideErrorView();
				}
				if (loadView != null) {
					loadView.hideLodingView();
				}
			} else {
				empty_item.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void hideEmptyView() {
		// Hides the frame regardless of its current visibility.
		if (empty_item != null) {
			empty_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void setLoadView(MdlPdtBaseLodingView loaderView) {
		this.loadView = loaderView;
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
