/*
 * Shows a two-button notice dialog whose HTML body is read from the app config under
 * TIP_CONTROL_CONTENT. Callers store the text with setShowText before starting the activity; if
 * nothing is stored, the literal "tips" is shown. Any click first removes the stored text, so a
 * later show falls back to the default unless setShowText is called again. Each button finishes
 * with a custom result code of left (100) or right (200) rather than RESULT_OK.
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

public class TipsOperationDialogActivity extends Activity implements View.OnClickListener {

	@InV(name="fragment_button_left") TextView fragment_button_left;							//第一个按钮；
	@InV(name="fragment_button_right") TextView fragment_button_right;
	
	@InV(name="fragment_title") TextView fragment_title;							//标题
	@InV(name="fragment_content") TextView fragment_content;						//文本；
	@InV(name="fragment_button_left_layout") FrameLayout fragment_button_left_layout;							//第一个按钮；
	@InV(name="fragment_button_right_layout") FrameLayout fragment_button_right_layout;	
	@InV(name="fragment_content_image") ImageView fragment_content_image;
	
	/**
	 * Key under which a view id is put in the result intent; both buttons put the same left-button
	 * id, so callers tell them apart by result code.
	 */
	public static final String TipsDialogActivityParams = "UpdateDialogActivityParams";
	
	/**
	 * Passed to setResult as result codes, so the caller checks resultCode against these values.
	 */
	public static final int left = 100;
	public static final int right = 200;
	
	public static final String TIP_CONTROL_CONTENT = "tip_control_content";
	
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
		// Html.fromHtml parses the stored string, so markup in it is rendered and literal angle
		// brackets must be escaped by the caller.
		String contents = (String)(FinanceSecretApplication.mApplication.getConfig().get(TIP_CONTROL_CONTENT, "tips"));
		fragment_content.setText(Html.fromHtml(contents));
		fragment_button_left.setText(RootApplication.getRootApplication().getResources().getString(R.string.customers_cancel));
		fragment_button_right.setText(RootApplication.getRootApplication().getResources().getString(R.string.click_ok));
	}

	@Override
	public void onClick(View v) {
		// Runs for every click before the id check, so the stored text is cleared even if the
		// click matches neither button.
		clearTipsContext();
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
	
	/**
	 * Stores the text in shared app config, not in the intent, so it must be called before the
	 * activity is started to take effect.
	 */
	public static void setShowText(String text){
		FinanceSecretApplication.mApplication.getConfig().put(TIP_CONTROL_CONTENT, text);
	}
	
	private void clearTipsContext(){
		FinanceSecretApplication.mApplication.getConfig().remove(TIP_CONTROL_CONTENT);
	}
}
