/*
 * Layout view that inflates a web view, a load progress bar and a text view, links them, and
 * forwards WebView events to one optional ZalnetixWebControlViewListener. Progress updates show or
 * hide the bar, and a load error loads a bundled error page. Each URL load request goes to the
 * EasemoViewShowManager when auto-invoke is on, and to the listener otherwise. The annotated
 * children are set during init, which runs from onFinishInflate for XML inflation or directly from
 * the one-argument constructor; the methods that forward to showView need init to have run.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import org.apache.http.Header;

import java.io.Serializable;

import unnamed.ViewInjector2;

public class ZalnetixWebControlView extends LinearLayout {

	/**
	 * These children are null until init has run.
	 */
	@InV(name="showView")
	UnHeightElasticWebView showView; 
	@InV(name="title_loadBar")
	WebLoadProgressBar title_loadBar;
	
	@InV(name="textShowView")
	TextView textShowView;
	
	ZalnetixWebControlViewListener webLoadListener;
	
	Context context ;
	
	protected EasemoViewShowManager itemManager;
	
	public ZalnetixWebControlView(Context context, AttributeSet attrs,
			int defStyle) {
		// The two-argument constructor already set context and created a manager, so both are
		// assigned again here and the first manager is replaced; init is left to onFinishInflate.
		this(context, attrs);
		this.context = context ;
		
		itemManager = new EasemoViewShowManager(context);
	}

	public ZalnetixWebControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		
		itemManager = new EasemoViewShowManager(context);
	}

	/**
	 * A view built in code gets no inflation callback, so init is called here directly.
	 */
	public ZalnetixWebControlView(Context context) {
		super(context);
		this.context = context ;
		
		itemManager = new EasemoViewShowManager(context);
		init(context);
	}
	
	@Override
	protected void onFinishInflate() {
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.sdk_web_control_show, this);
		// Injection must come after inflation, because the annotated children exist only once the
		// layout is attached to this view.
		ViewInjector2.getInstance().inject(this, this, R.id.class);

		// init() uses showView right away, so it has to run after injection.
		init();
	}
	
	private void init() {
		
		showView.setmLoadListener(new UnHeightElasticWebView.SimpleWebLoadListener() {
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				
				if (title_loadBar != null) {

					// Example: progress 40 shows the bar at 40; 100 resets it to 0 and hides it,
					// and a negative value also hides it.
					if (newProgress < 100 && newProgress >= 0) {
						title_loadBar.setVisibility(View.VISIBLE);
						title_loadBar.setProgress(newProgress);
					} else {
						title_loadBar.setProgress(0);
						title_loadBar.setVisibility(View.GONE);
					}
				}
				
				if(webLoadListener != null)
					webLoadListener.onProgressChanged(view, newProgress);
			}
			
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				textShowView.setVisibility(View.VISIBLE);
				
				if(webLoadListener != null)
					webLoadListener.onPageFinished(view, url);
			};
			
			public void onPageStarted(WebView view, String url,
					android.graphics.Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				if(webLoadListener != null)
					webLoadListener.onPageStarted(view, url, favicon);
			};
			
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The listener is told after the error page load starts, and it still gets the
				// original failing URL.
				showView.loadUrl("file:///android_asset/web/error/ErrorPage.html");
				
				if(webLoadListener != null)
					webLoadListener.onReceivedError(view, errorCode, description, failingUrl);
			};
		});
		
		showView.setmLoadLocalResourceListener(new UnHeightElasticWebView.WebLoadLocalResourceListener() {
			@Override
			public void successServer(int statusCode, Header[] headers, String responseBody) {
				if(webLoadListener != null)
					webLoadListener.successServer(statusCode, headers, responseBody);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// With auto-invoke on, the listener is bypassed: the result is whether the scheme
				// is registered, and any exception from the manager, such as a malformed URL
				// rejected by URI.create, counts as handled and returns true.
				if(itemManager.isAutoInvoke()){			
					try{
						return itemManager.initItemView(webView,url);
					}catch(Exception e) {
						return true;
					}
				}else{
					if(webLoadListener != null)
						return webLoadListener.shouldOverrideUrlLoading(webView, url);	
				}	 
				return false;
			}
			
			@Override
			public void failureServer(Throwable error, String responseBody) {
				if(webLoadListener != null)
					webLoadListener.failureServer(error, responseBody);
			}
		});
	}
	
	/**
	 * 初始化是否自动处理易摩APP问题
	 * @param isInitInvoke
	 * @param invokeReference
	 */
	public void initURILoadAutoInvoke(boolean isInitInvoke,final Serializable invokeReference){
		// The handler is reached only from shouldOverrideUrlLoading, and only while this flag is
		// true.
		itemManager.initURILoadAutoInvoke(isInitInvoke, invokeReference);
	}

	public ZalnetixWebControlViewListener getWebLoadListener() {
		return webLoadListener;
	}
	
	public void setWebLoadListener(ZalnetixWebControlViewListener webLoadListener) {
		this.webLoadListener = webLoadListener;
	}

	public void loadUrl(String url){
		// A null URL loads the bundled error page instead, and that file URL also gets the query
		// parameter appended.
		if(url == null)	url = "file:///android_asset/web/error/ErrorPage.html";

		if(url.contains("?"))	url = url + "&userType=client" ;
		else	url = url + "?userType=client" ;
		
		showView.loadUrl(url);
	}
	
	public void setBackText(String title){
		textShowView.setText(title);
	}

	public boolean canGoBack() {
		return showView.canGoBack();
	}
	
	public void stopLoading() {
		showView.stopLoading();
	}
	
	public void reload() {
		showView.reload();
	}

	public void goBack() {
		showView.goBack();
	}

	public boolean canGoForward() {
		return showView.canGoForward();
	}

	public void goForward() {
		showView.goForward();
	}

	public boolean canGoBackOrForward(int steps) {
		return showView.canGoBackOrForward(steps);
	}

	public void goBackOrForward(int steps) {
		showView.goBackOrForward(steps);
	}
	
	public void destroy() {
		showView.destroy();
	}
	
	@Override
	public void destroyDrawingCache() {
		// Forwards to the web view and does not call the LinearLayout implementation, so this
		// layout's own drawing cache is not cleared.
		showView.destroyDrawingCache();
	}
}
