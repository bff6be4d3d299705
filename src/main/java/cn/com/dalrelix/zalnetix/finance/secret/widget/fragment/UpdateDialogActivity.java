/*
 * Shows an upgrade prompt in the same layout as the notice dialog, with its HTML body read from
 * the app config under UPDATE_CONTROL_CONTENT. When that key is absent, the is_update string
 * resource is used. Unlike the notice dialog, clicks do not remove the stored text, so it stays
 * for later shows. Cancel finishes with result code left (100) and upgrade with right (200).
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class UpdateDialogActivity extends Activity implements View.OnClickListener{

	@InV(name="fragment_button_left") TextView fragment_button_left;							//第一个按钮；
	@InV(name="fragment_button_right") TextView fragment_button_right;
	
	@InV(name="fragment_title") TextView fragment_title;							//标题
	@InV(name="fragment_content") TextView fragment_content;						//文本；
	@InV(name="fragment_button_left_layout") FrameLayout fragment_button_left_layout;							//第一个按钮；
	@InV(name="fragment_button_right_layout") FrameLayout fragment_button_right_layout;	
	@InV(name="fragment_content_image") ImageView fragment_content_image;
	
	/**
	 * The key string matches the notice dialog's, so callers can read the extra with either
	 * class's constant.
	 */
	public static final String TipsDialogActivityParams = "UpdateDialogActivityParams";
	
	public static final int left = 100;
	public static final int right = 200;
	
	public static final String UPDATE_CONTROL_CONTENT = "update_control_content";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.fragment_tips_update, null);
		setContentView(view);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initView();
	}
	
	private void initView() {
		fragment_button_left_layout.setOnClickListener(this);
		fragment_button_right_layout.setOnClickListener(this);
		fragment_title.setText(RootApplication.getRootApplication().getResources().getString(R.string.app_notification));
		// The default is resolved from resources on each show; a non-String value under the key
		// would fail this cast.
		String contents = (String)(FinanceSecretApplication.mApplication.getConfig().get(UPDATE_CONTROL_CONTENT, RootApplication.getRootApplication().getResources().getString(R.string.is_update)));
		fragment_content.setText(Html.fromHtml(contents));
		fragment_button_left.setText(RootApplication.getRootApplication().getResources().getString(R.string.customers_cancel));
		fragment_button_right.setText(RootApplication.getRootApplication().getResources().getString(R.string.upgrade));
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart only by result code, since both branches put the same left-button
		// id in the intent.
		if(v.getId() == R.id.fragment_button_left_layout){
			Intent intent = new Intent();
			intent.putExtra(TipsDialogActivityParams, R.id.fragment_button_left);
			setResult(left, intent);
			finish();
		}else 	if(v.getId() == R.id.fragment_button_right_layout){
			Intent intent = new Intent();
			intent.putExtra(TipsDialogActivityParams, R.id.fragment_button_left);
			setResult(right, intent);
			finish();
		}
	}
	
}
