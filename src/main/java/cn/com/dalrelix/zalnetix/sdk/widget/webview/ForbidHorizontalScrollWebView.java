package cn.com.dalrelix.zalnetix.sdk.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 只能上下滚动的 WebView：不显示横向滚动条，横向滚动固定在 0；页面加载完成通过 WebViewListener 通知，链接在本 WebView 中打开
 */
public class ForbidHorizontalScrollWebView extends WebView {

	public interface WebViewListener {
		void onPageFinished(WebView view, String url);
	}

	/**
	 * WebViewListener 的空实现，按需覆盖
	 */
	public static class WebViewListenerImpl implements WebViewListener {
		@Override
		public void onPageFinished(WebView view, String url) {
		}
	}

	private WebViewListener webViewListener;

	public ForbidHorizontalScrollWebView(Context context) {
		super(context);
		init();
	}

	public ForbidHorizontalScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ForbidHorizontalScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setHorizontalScrollBarEnabled(false);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (webViewListener != null) {
					webViewListener.onPageFinished(view, url);
				}
			}
		});
	}

	public void setWebViewListener(WebViewListener webViewListener) {
		this.webViewListener = webViewListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (l != 0) {
			scrollTo(0, t);
			return;
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
