/*
 * Error-state view for an adapter-backed list. It inflates the error layout once, puts it in the
 * frame, and shows the frame only while the adapter is empty, hiding linked empty and loading
 * views. The layout's button forwards taps to the refresh listener. A show request made while rows
 * exist hides the frame instead. onCreateView must run before onViewCreated, which reads the
 * layout and wires the button.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item.empty;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.productor.MdlPdtErrorRefreshListener;
import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 错误视图
 * 
 *
 */
public class MdlPdtListErrorView extends MdlPdtBaseErrorView  {
	
	ViewGroup errorContrainerView;
	Context context;
	FrameLayout error_item;
	LinearLayout error_pager;
	Button error_btn;
	MdlPdtBaseEmptyView emptyView;
	MdlPdtBaseLodingView loadView;
	MdlPdtErrorRefreshListener listener;
	BaseAdapter adapter;

	/**
	 * The listener may be null; taps are then ignored.
	 */
	public MdlPdtListErrorView(FrameLayout error_item,BaseAdapter adapter, Context context,MdlPdtErrorRefreshListener listener ) {
		this.error_item = error_item;
		this.context = context;
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public View onCreateView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A repeated call returns the layout inflated the first time.
		if (errorContrainerView != null) {
			return errorContrainerView;
		}
		errorContrainerView = (ViewGroup) inflater.inflate(R.layout.layout_error_page, null);
		return errorContrainerView;
	}

	@Override
	public void onViewCreated(View view) {
		error_pager = (LinearLayout) errorContrainerView.findViewById(R.id.error_pager);
		error_btn = (Button) errorContrainerView.findViewById(R.id.error_btn);
		// Registering this object as the button's listener sends each tap to onClick below.
		error_btn.setOnClickListener(this);
		if (error_item != null) {
			// Clearing the frame first keeps a repeated onViewCreated from adding the layout
			// twice.
			error_item.removeAllViews();
			error_item.addView(errorContrainerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			error_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void showErrorView() {
		if (error_item != null) {
			// Example: with 0 rows the frame becomes VISIBLE; with 2 rows or a null adapter it is
			// set GONE and the linked views are left as they are.
			if (adapter != null && adapter.getCount() == 0) {
				error_item.setVisibility(View.VISIBLE);
				if (emptyView != null) {
					emptyView.hideEmptyView();
				}
				if (loadView != null) {
					loadView.hideLodingView();
				}
			} else {
				error_item.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void hideErrorView() {
		if (error_item != null) {
			error_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void setEmptyView(MdlPdtBaseEmptyView emptyView) {
		this.emptyView = emptyView;
	}

	@Override
	public void setLoadView(MdlPdtBaseLodingView loaderView) {
		this.loadView = loaderView;
	}
	
	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onErrorRefresh();
		}
	}

	@Override
	public void regitActivity(Activity context) {
		this.context = context;
	}
}
