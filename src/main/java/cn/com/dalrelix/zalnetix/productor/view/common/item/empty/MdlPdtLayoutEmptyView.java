/*
 * Inflates the empty-page layout once, attaches it to a caller-supplied frame and toggles that
 * frame's visibility. Showing the empty state also hides a linked error view. onCreateView must
 * run before onViewCreated, because the latter reads the inflated layout.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item.empty;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 空视图
 * 
 *
 */
public class MdlPdtLayoutEmptyView extends MdlPdtBaseEmptyView {
	
	ViewGroup emptyView;
	Context context;
	FrameLayout empty_item;
	LinearLayout null_pager;
 	TextView no_result_content;
 	MdlPdtBaseErrorView errorView;

	/**
	 * The frame may be null; show and hide then do nothing, and the layout is never attached.
	 */
	public MdlPdtLayoutEmptyView(FrameLayout empty_item, Context context) {
		this.empty_item = empty_item;
		this.context = context;
	}

	@Override
	public View onCreateView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A repeated call keeps the first inflated layout rather than inflating a new one.
		if (emptyView != null) {
			return emptyView;
		}
		emptyView = (ViewGroup) inflater.inflate(R.layout.mdl_pdt_list_empty_page, null);
		return null;
	}

	@Override
	public void onViewCreated(View view) {
		null_pager = (LinearLayout) emptyView.findViewById(R.id.null_pager);
		no_result_content = (TextView) emptyView.findViewById(R.id.no_result_content);
		// The frame starts hidden once the layout is added, so nothing shows until showEmptyView
		// is called.
		if (empty_item != null) {
			empty_item.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			empty_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void showEmptyView() {
		if (empty_item != null) {
			empty_item.setVisibility(View.VISIBLE);
			if (errorView != null) {
				errorView.hideErrorView();
			}
		}
	}

	@Override
	public void hideEmptyView() {
		// The frame changes only when it is currently VISIBLE; an INVISIBLE or GONE frame is left
		// as it is.
		if (empty_item != null && empty_item.getVisibility() == View.VISIBLE) {
			empty_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void setErrorView(MdlPdtBaseErrorView errorView) {
		this.errorView = errorView;
	}

	/**
	 * Replaces the context used for later inflation; a layout that is already inflated is
	 * unaffected.
	 */
	@Override
	public void regitActivity(Activity context) {
		this.context = context;
	}
}
