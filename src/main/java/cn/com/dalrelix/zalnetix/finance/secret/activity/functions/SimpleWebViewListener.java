package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.webkit.WebView;

import cn.com.dalrelix.zalnetix.sdk.widget.webview.ForbidHorizontalScrollWebView;

/**
 * A page listener of ForbidHorizontalScrollWebView told once the page has loaded.
 */
public abstract class SimpleWebViewListener extends ForbidHorizontalScrollWebView.WebViewListenerImpl {

	public abstract void onLoadSuccess();

	@Override
	public void onPageFinished(WebView view, String url) {
		onLoadSuccess();
	}
}
