/*
 * Shows the user protocol page bundled in the app's assets inside a WebView, with a back control
 * that finishes the host activity. shouldCheckLogin returns false for this screen, unlike the
 * editing screens.
 */
package cn.com.dalrelix.JinKuAgency.fuction.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class ProtocolFragment extends GroupFinanceSecretFragment implements View.OnClickListener{
	@InV(id=R.id.profole_return)
	LinearLayout profole_return;
	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.webView)
	WebView webView;
	
	@Override
	public boolean shouldCheckLogin() {
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_setting_protocol,  container, false);
        return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.label_user_protocol));
		profole_return.setOnClickListener(this);
		WebSettings ws = webView.getSettings();
		// JavaScript and DOM storage are enabled for the page, and LOAD_NO_CACHE makes each load
		// skip the WebView cache.
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 链接在当前WebView中打开
        webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
			        view.loadUrl(url);
			        // Returning true tells the WebView the navigation is handled, since loadUrl
			        // has already started it in this same view.
			        return true;
			}
		});
        // The page is read from the app's assets under web/setting rather than from the network.
        webView.loadUrl("file:///android_asset/web/setting/userprotocol.html");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profole_return:
			goBack();
			break;

		default:
			break;
		}
	}
	
	private void goBack() {
		rootActivity.finish();
	}
}
