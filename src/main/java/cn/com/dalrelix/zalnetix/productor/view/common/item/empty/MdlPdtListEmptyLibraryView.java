/*
 * Empty-state view for a product list whose message depends on the current platform. It inflates
 * the empty-page layout once, replaces the frame's children with it, and shows it only while the
 * adapter has no items, hiding linked error and loading views at that point. On the
 * financial-planner platform inside a fragment, the message gains an underlined "点击添加" link. Taps
 * on that link go to the NetResultListener. For the other tested platform the message is plain
 * text with no link.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item.empty;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

/**
 * 空视图(产品库使用)
 * 
 *
 */
public class MdlPdtListEmptyLibraryView extends MdlPdtBaseEmptyView {

	ViewGroup emptyView;
	Context context;
	FrameLayout empty_item;
	LinearLayout null_pager;
	TextView no_result_content;
	MdlPdtBaseErrorView errorView;
	MdlPdtBaseLodingView loadView;
	BaseAdapter adapter;
	/**
	 * Defaults to false, so the four-argument constructor gets the planner message without the add
	 * link.
	 */
	boolean isInFragment=false;
	/**
	 * 点击添加的监听
	 */
	NetResultListener listener;

	public MdlPdtListEmptyLibraryView(FrameLayout empty_item,BaseAdapter adapter, Context context,NetResultListener listener) {
		this.empty_item = empty_item;
		this.context = context;
		this.adapter = adapter;
		this.listener=listener;
	}
	
	/**
	 * Same as the four-argument constructor, but lets the caller choose whether the planner
	 * message carries the add link.
	 */
	public MdlPdtListEmptyLibraryView(FrameLayout empty_item,BaseAdapter adapter, Context context,NetResultListener listener,boolean isInFragment) {
		this.empty_item = empty_item;
		this.context = context;
		this.adapter = adapter;
		this.listener=listener;
		this.isInFragment=isInFragment;
	}

	@Override
	public View onCreateView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (emptyView != null) {
			return emptyView;
		}
		emptyView = (ViewGroup) inflater.inflate(R.layout.mdl_pdt_list_empty_page, null);
		// Both the first and any repeated call return the same inflated layout.
		return emptyView;
	}

	@Override
	public void onViewCreated(View view) {
		null_pager = (LinearLayout) emptyView.findViewById(R.id.null_pager);
		no_result_content = (TextView) emptyView.findViewById(R.id.no_result_content);
		// TextView.setTextSize(float) takes scaled pixels, so 12 follows the user's font-size
		// setting.
		no_result_content.setTextSize(12f);
		addUnderLineSpan(no_result_content);
		if (empty_item != null) {
			// Clearing the frame first means a second onViewCreated does not stack duplicate
			// copies of the layout.
			empty_item.removeAllViews();
			empty_item.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			empty_item.setVisibility(View.GONE);
		}
	}

	@Override
	public void showEmptyView() {
		if (empty_item != null) {
			// Example: with 3 rows in the adapter the frame is set GONE even though showEmptyView
			// was called; a null adapter also leads to GONE.
			if (adapter != null && adapter.getCount() == 0) {
				empty_item.setVisibility(View.VISIBLE);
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
		// Hides the frame whatever its current visibility, and does not touch the linked views.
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

	/**
	 * 按平台设置提示文字, 理财师在Fragment中时追加带下划线的"点击添加"
	 * @param view 添加下划线View
	 */
	private void addUnderLineSpan(TextView view) {
		// The platform is read when the text is built, so the message reflects the platform at the
		// time onViewCreated runs.
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
	
		// A platform other than the two tested leaves the layout's own text unchanged.
		if(currentPlatform==CurrentPlatformModel.FinancialPlanner){
			// Outside a fragment the planner sees only a plain "暂无数据" message and no link.
			if(!isInFragment){
			view.setText("暂无数据");
			return;
			}
			view.setText("您的产品库还没有产品");
			String addString="点击添加";
			// The span covers the whole four-character add string, from 0 to addString.length().
			SpannableString span = new SpannableString(addString);
			span.setSpan(new ClickableSpan() {

				private boolean isClick;

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					if (isClick) {
						ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_ed6d4a));
					} else {
						ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_ed6d4a));

					}
					// The link text is always drawn underlined, on top of the default link styling
					// from super.
					ds.setUnderlineText(true);
				}
				@Override
				public void onClick(View widget) {
					isClick = true;
					// Each tap reports the string "onClick" together with the tapped widget
					// through the listener's result callback.
					listener.onNetResult("onClick", widget);
				}
			}, 0, addString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// A transparent highlight stops the colored background a TextView draws while a link
			// is pressed.
			view.setHighlightColor(Color.TRANSPARENT);
			// Appending puts the link directly after the message set above.
			view.append(span);
			// Without LinkMovementMethod the ClickableSpan would receive no taps.
			view.setMovementMethod(LinkMovementMethod.getInstance());
		}else if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) {
			// This platform gets a plain message with no clickable part.
			view.setText("您的收藏还没有产品");
		}
	}

}
