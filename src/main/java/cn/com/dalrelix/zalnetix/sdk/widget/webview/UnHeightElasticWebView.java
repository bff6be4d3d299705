package cn.com.dalrelix.zalnetix.sdk.widget.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.http.Header;

/**
 * 没有越界回弹的 WebView：加载进度和页面事件交给 SimpleWebLoadListener，链接跳转交给 WebLoadLocalResourceListener
 */
public class UnHeightElasticWebView extends WebView {

	/**
	 * 页面加载事件，按需覆盖
	 */
	public static class SimpleWebLoadListener {
		public void onProgressChanged(WebView view, int newProgress) {
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		public void onPageFinished(WebView view, String url) {
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}
	}

	public interface WebLoadLocalResourceListener {
		void successServer(int statusCode, Header[] headers, String responseBody);

		boolean shouldOverrideUrlLoading(WebView webView, String url);

		void failureServer(Throwable error, String responseBody);
	}

	private SimpleWebLoadListener mLoadListener;
	private WebLoadLocalResourceListener mLoadLocalResourceListener;

	public UnHeightElasticWebView(Context context) {
		super(context);
		init();
	}

	public UnHeightElasticWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UnHeightElasticWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOverScrollMode(OVER_SCROLL_NEVER);
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (mLoadListener != null) mLoadListener.onProgressChanged(view, newProgress);
			}
		});
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return mLoadLocalResourceListener != null && mLoadLocalResourceListener.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (mLoadListener != null) mLoadListener.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (mLoadListener != null) mLoadListener.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (mLoadListener != null) mLoadListener.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
	}

	public void setmLoadListener(SimpleWebLoadListener loadListener) {
		this.mLoadListener = loadListener;
	}

	public void setmLoadLocalResourceListener(WebLoadLocalResourceListener loadLocalResourceListener) {
		this.mLoadLocalResourceListener = loadLocalResourceListener;
	}
}
