/*
 * Loads a fixed guide page into a transparent WebView and lets that page drive the activity
 * through JavaScript. The activity itself is registered as the script object named android. Page
 * script can call ok or cancel to finish with RESULT_OK or RESULT_CANCELED, or open the privacy
 * policy or service agreement in UserAgreementActivity. On API 17 and later, only methods marked
 * @JavascriptInterface can be called from the page.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.UserAgreementActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ForbidHorizontalScrollWebView;

public class TransparentProtocalH5Activity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocal_h5);
		
		initViews();
		loadGuidePage();
	}
	
	private ForbidHorizontalScrollWebView webView;
	private void initViews() {
		webView = (ForbidHorizontalScrollWebView) findViewById(R.id.webView);
	}
	
	private void loadGuidePage() {
		// configureWebView must run first so that JavaScript and the android bridge exist when the
		// guide page starts running script.
		configureWebView();
		webView.loadUrl(GUIDE_URL);
	}

	private void configureWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		// 注入相关方法
		webView.addJavascriptInterface(TransparentProtocalH5Activity.this, "android");
		webView.setWebViewListener(new ForbidHorizontalScrollWebView.WebViewListenerImpl() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0 for both animations turns off the transition when this activity closes.
		overridePendingTransition(0, 0);
	}
	
	@JavascriptInterface
	public void cancel() {
		// The result is set before finish so that the caller receives it.
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@JavascriptInterface
	public void ok() {
		setResult(RESULT_OK);
		finish();
	}
	
	@JavascriptInterface
	public void openPrivacyPolicy() {
		// Opens UserAgreementActivity with a title in EXTRA_KEY_STRING and the page address in
		// EXTRA_KEY_STRING2; this activity stays open underneath.
		startActivity(new Intent(this, UserAgreementActivity.class)
        			.putExtra("EXTRA_KEY_STRING", "隐私政策")
        			.putExtra("EXTRA_KEY_STRING2", "http://www.finance-portal.example/portal/H5web/PrivacyPolicy.html"));
	}
	
	@JavascriptInterface
	public void openServiceProtocol() {
		startActivity(new Intent(this, UserAgreementActivity.class)
        		.putExtra("EXTRA_KEY_STRING", "星云服务协议")
        		.putExtra("EXTRA_KEY_STRING2", "http://www.finance-portal.example/portal/H5web/ServiceProtocol.html"));
	}
	
	/**
	 * Guide page address loaded by loadGuidePage.
	 */
	private static final String GUIDE_URL = "http://10.10.0.228/portal/H5Web/GuidePage.html";
}
