/*
 * Shows the customer tab for a user who has not logged in. Once the view is inflated and its
 * annotated fields are bound, it labels the four menu entries, hides the notice strip and turns
 * the empty-result text into a message followed by a tappable login link. Taps on the three add
 * buttons arrive in onClick. The suggest button always opens the top-control activity, while the
 * search and hand-add buttons first ask the base class's needLogin() and send the user to the
 * verify-code login screen when it says yes. Each top-control launch differs only in the fragment
 * index extra it carries.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class CustomersNoLoginFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.title)
	TextView title;

	/**
	 * The three views marked on = true (this one, vSuggestAdd and vSearchAdd) are exactly the ids
	 * that onClick switches on.
	 */
	@InV(id = R.id.vHandAdd, on = true)
	View vHandAdd;
	@InV(id = R.id.notices_layout)
	LinearLayout notices_layout;
	@InV(id = R.id.notices_message)
	TextView notices_message;
	@InV(id = R.id.notices_name)
	TextView notices_name;
	@InV(id = R.id.notices_num)
	TextView notices_num;

	@InV(id = R.id.vSuggestAdd, on = true)
	View vSuggestAdd;
	@InV(id = R.id.vSearchAdd, on = true)
	View vSearchAdd;
	@InV(id = R.id.searchLayout)
	LinearLayout searchLayout;
	@InV(id = R.id.customer_menu_four)
	TextView customer_menu_four;
	@InV(id = R.id.customer_menu_first)
	TextView customer_menu_first;
	@InV(id = R.id.customer_menu_second)
	TextView customer_menu_second;
	@InV(id = R.id.customer_menu_third)
	TextView customer_menu_third;
	@InV(id = R.id.no_result_content)
	TextView no_result_content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.customer_manager_no_login_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come before initViews, which dereferences the annotated fields; reversing
		// the two calls would leave those fields null when initViews reads them.
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(2131624049));

		customer_menu_first.setText(RootApplication.getRootApplication().getResources()
				.getString(R.string.str_myaccout_invite_title));
		customer_menu_second.setText(RootApplication.getRootApplication().getResources().getString(R.string.plan_plan));
		customer_menu_third.setText(RootApplication.getRootApplication().getResources().getString(R.string.memo));
		customer_menu_four.setText(RootApplication.getRootApplication().getResources().getString(R.string.callinfos));

		// The hint is rebuilt from scratch here, so any text the layout gave no_result_content is
		// replaced.
		setupLoginHint(no_result_content);

		// GONE rather than INVISIBLE, so the notice strip takes no space in the layout.
		notices_layout.setVisibility(View.GONE);
	}

	private void setupLoginHint(TextView hint) {
		String content = "很抱歉，您尚未登录！";
		// setText comes first and the link is appended after it, so the message precedes the link
		// and a repeated call would not stack two links.
		hint.setText(content);
		String string_login = "点击登录";
		SpannableString sp = new SpannableString(string_login);
		ClickableSpan click = new ClickableSpan() {
			// Set on the first tap and never cleared; it only selects which colour branch
			// updateDrawState takes.
			private boolean clicked = false;

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				if (clicked) {
					ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui_text_blue));
				} else {
					ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui_text_blue));
				}
				// The underline is forced after the superclass styling, so the link still shows
				// one whatever the default paint set.
				ds.setUnderlineText(true);
			}

			@Override
			public void onClick(View widget) {
				clicked = true;
				// Login opens only when no role model exists or its jole is UNLOGIN; any other
				// jole value makes the tap do nothing.
				if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null
						&& JoleControlModel.Jole.UNLOGIN != FinanceSecretApplication.getmApplication()
								.getJoleControlModel().jole) {
					return;
				}

				// 登录
				startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			}
		};
		// The span runs from index 0 to the link text's length, so the whole link text is
		// clickable, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
		sp.setSpan(click, 0, string_login.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A transparent highlight stops the TextView from painting a coloured block over the link
		// while it is pressed.
		hint.setHighlightColor(Color.TRANSPARENT);
		hint.append(sp);
		// Without LinkMovementMethod the TextView would not route touches to the ClickableSpan, so
		// the link would never fire.
		hint.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 有登录功能的打开登录界面
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The suggest entry skips the login check entirely.
		case R.id.vSuggestAdd:
			openTopControlIndex55();
			break;
		case R.id.vSearchAdd:
			// When needLogin() is true the user goes to the verify-code login screen instead, and
			// the search page is not opened afterwards.
			if (needLogin()) {
				startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			} else {
				openTopControlIndex51();
			}
			break;

		case R.id.vHandAdd:
			if (needLogin()) {
				startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));

			} else {
				openTopControlIndex38();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The three openTopControl methods differ only in the index value put in the extra.
	 */
	private void openTopControlIndex55() {
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 55);
		rootActivity.startActivity(intent);
	}

	private void openTopControlIndex51() {
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 51);
		rootActivity.startActivity(intent);
	}

	private void openTopControlIndex38() {
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 38);
		rootActivity.startActivity(intent);
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 是否检查登录
	 */
	@Override
	public boolean shouldCheckLogin() {
		// This is the opposite of HomeFragment and PlanningFragment, which both return true.
		return false;
	}
}
