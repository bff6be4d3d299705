/*
 * Inflates the error-page layout once, places it inside a caller-supplied frame and shows or hides
 * that frame. The page's button routes taps to a refresh listener. Showing the error state hides a
 * linked empty view. onCreateView must run before onViewCreated, which reads the inflated layout
 * and wires the button.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item.empty;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class MdlPdtLayoutErrorView extends MdlPdtBaseErrorView  {
	
	ViewGroup errorContrainerView;
	Context context;
	FrameLayout error_item;
	LinearLayout error_pager;
	Button error_btn;
	MdlPdtBaseEmptyView emptyView;
	MdlPdtErrorRefreshListener listener;

	/**
	 * The listener may be null, in which case taps on the error button do nothing.
	 */
	public MdlPdtLayoutErrorView(FrameLayout error_item, Context context,MdlPdtErrorRefreshListener listener ) {
		this.error_item = error_item;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public View onCreateView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A repeated call keeps the first inflated layout instead of inflating another.
		if (errorContrainerView != null) {
			return errorContrainerView;
		}
		errorContrainerView = (ViewGroup) inflater.inflate(R.layout.layout_error_page, null);
		return null;
	}

	@Override
	public void onViewCreated(View view) {
		error_pager = (LinearLayout) errorContrainerView.findViewById(R.id.error_pager);
		error_btn = (Button) errorContrainerView.findViewById(R.id.error_btn);
		// This object handles the button's clicks, so each tap reaches onClick below.
		error_btn.setOnClickListener(this);
		if (error_item != null) {
			error_item.addView(errorContrainerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			error_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void showErrorView() {
		// Only a GONE frame is made visible; an INVISIBLE frame stays as it is. The linked empty
		// view is hidden only when this branch runs.
		if (error_item != null && error_item.getVisibility() == View.GONE) {
			error_item.setVisibility(View.VISIBLE);
			if (emptyView != null) {
				emptyView.hideEmptyView();
			}
		}
	}

	@Override
	public void hideErrorView() {
		// Hiding changes only a VISIBLE frame, mirroring the check in showErrorView.
		if (error_item != null && error_item.getVisibility() == View.VISIBLE) {
			error_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void setEmptyView(MdlPdtBaseEmptyView emptyView) {
		this.emptyView = emptyView;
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
