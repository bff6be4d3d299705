/*
 * Callbacks that a ZalnetixWebControlView host implements to receive page load events, server
 * responses and URL loading decisions from its embedded web view.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.apache.http.Header;

public interface ZalnetixWebControlViewListener {
	
	public void successServer(final int statusCode, final Header[] headers,
			final String responseBody);

	/**
	 * Called only while auto-invoke is off; whatever it returns is passed back as the view's
	 * loading decision.
	 */
	public boolean shouldOverrideUrlLoading(final WebView webView,
			final String url);

	public void failureServer(final Throwable error,
			final String responseBody);

	public void onProgressChanged(WebView view, int newProgress);
	
	public void onReceivedTitle(WebView view, String title);
	
	public void onPageFinished(WebView view, String url);
	
	public void onPageStarted(WebView view, String url,
			Bitmap favicon);
	
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
