/*
 * Shows a not-logged-in message whose trailing text is an underlined, clickable link that opens
 * LoginByVerifyCodeActivity. init runs after view injection in onViewCreated, because
 * addUnderLineSpan writes into the injected no_result_content view. Both the link and onClick open
 * the login screen only when the application has no role model or its role is UNLOGIN.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class MdlPdtMeCollectProductorNoLoginFragment extends FinanceSecretFragment implements OnClickListener {

	@InV(name = "no_result_content")
	TextView no_result_content;
	@InV(name = "nologinroot")
	LinearLayout nologinroot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mdl_pdt_mainlayout_main_collect_nologin, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		init();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void init() {
		addUnderLineSpan(no_result_content);
	}

	/**
	 * Sets the plain prefix first and then appends the span, so only the appended text is
	 * clickable; the span covers all of content, from 0 to its length.
	 */
	private void addUnderLineSpan(TextView view) {
		String title = "很抱歉，您尚未登录！ ";
		view.setText(title);
		String content = "点击登录";
		SpannableString sp = new SpannableString(content);
		sp.setSpan(new ClickableSpan() {
			private boolean isClick = false;

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				if (isClick) {
					ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_ed6d4a));
				} else {
					ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_ed6d4a));
				}
				// 默认带下划线
				ds.setUnderlineText(true);
			}

			@Override
			public void onClick(View widget) {
				isClick = true;
				// A null role model counts the same as UNLOGIN, so the login screen opens in both
				// cases, while a tap from a logged-in user does nothing.
				if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
					startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
				}
			}
		}, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A transparent highlight stops the TextView from tinting the background behind the link
		// while it is pressed.
		view.setHighlightColor(Color.TRANSPARENT);
		view.append(sp);
		// Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
		// the link would not respond.
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		// Returns right after starting login, so the view id is read only for a logged-in user.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}

		int id = v.getId();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
