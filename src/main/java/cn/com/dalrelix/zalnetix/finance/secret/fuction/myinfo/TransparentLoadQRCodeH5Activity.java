/*
 * Shows the page whose address arrives in the EXTRA_KEY_STRING extra over a transparent
 * background, and closes when the close view is tapped. onCreate runs initViews first because
 * loadUrlFromIntent uses the webView and closeView it looks up. configureWebView sets the page
 * listener before the URL is loaded.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ForbidHorizontalScrollWebView;

public class TransparentLoadQRCodeH5Activity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_qrcode);
		
		initViews();
		loadUrlFromIntent();
	}
	
	private ForbidHorizontalScrollWebView webView;
	private void initViews() {
		webView = (ForbidHorizontalScrollWebView) findViewById(R.id.webView);
		closeView = findViewById(R.id.vClose);
	}
	
	View closeView;
	private void loadUrlFromIntent() {
		closeView.setOnClickListener(this);
		
		configureWebView();
		
		String extra = getIntent().getStringExtra("EXTRA_KEY_STRING");
		webView.loadUrl(extra);
	}

	private void configureWebView() {
		// transparent background
        webView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings webSettings = webView.getSettings();
		// Each load bypasses the WebView cache and fetches from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewListener(new ForbidHorizontalScrollWebView.WebViewListenerImpl() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The close view is made visible only once a page has finished loading.
				closeView.setVisibility(View.VISIBLE);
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
		// Runs after super.finish() so closing plays the out animation, with no animation for the
		// screen returning underneath.
		overridePendingTransition(0, R.anim.animation_adv_out);
	}
}
