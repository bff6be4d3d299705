/*
 * Shows a title-less screen telling the user the app is already up to date, then closes itself.
 * initView fills the title, message and button text from resources. It also schedules a click on
 * the OK layout after 2000 ms, so the screen closes on its own if the user does not tap. Either
 * path reaches onClick, which sets result code ok with an extra and finishes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class NoUpdateDialogActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Result code passed to setResult, in place of an Android RESULT_ constant.
	 */
	public static final int ok = 300;
	public static final String TipsDialogActivityParams = "NoUpdateDialogActivityParams";

	@InV(name="fragment_title")
	TextView fragment_title;
	@InV(name="fragment_content")
	TextView fragment_content;
	@InV(name="fragment_button_ok")
	TextView fragment_button_ok;
	@InV(name="fragment_button_ok_layout")
	FrameLayout fragment_button_ok_layout;
	@InV(name="fragment_content_image")
	ImageView fragment_content_image;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because the platform rejects window feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.fragment_tips_noupdate, null);
		setContentView(view);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initView();
	}

	private void initView() {
		fragment_button_ok_layout.setOnClickListener(this);
		fragment_title.setText(RootApplication.getRootApplication().getResources().getString(R.string.app_notification));
		fragment_content.setText(RootApplication.getRootApplication().getResources().getString(R.string.app_is_newst));
		fragment_button_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.text_ok));
		
		fragment_button_ok.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				onClick(fragment_button_ok_layout);
				
			}
		}, 2000);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fragment_button_ok_layout) {
			// The delayed call can fire after a manual tap has already finished the activity. This
			// check keeps setResult and finish from running a second time.
			if (!isFinishing()) {
				Intent intent=new Intent();
				intent.putExtra(TipsDialogActivityParams, R.id.fragment_button_left);
				setResult(ok, intent);
				finish();
			}
		}
	}
}
