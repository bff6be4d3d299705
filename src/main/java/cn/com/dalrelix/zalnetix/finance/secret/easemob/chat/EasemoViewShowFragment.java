/*
 * Shows a web page inside a ZalnetixWebControlView and turns URLs of the form fortune_center_*
 * into app actions. init runs after view injection in onViewCreated. It loads the "showURL"
 * argument, or a bundled error page when that is missing, and takes the title first from
 * "showTitle" and then from each page title. The fortune_center_* handlers read the URI query: one
 * opens a product page, one opens the advisor detail loader, one opens a map, and one starts a
 * contact-saving task. onResponse handles that task's reply by starting an advisor-adding task,
 * and onResult opens a chat with the returned id.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.location.MapViewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorDetailInFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.SaveContactsNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ZalnetixWebControlView;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ZalnetixWebControlViewListener;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import unnamed.AdvisorAddTask;
import unnamed.ResultCallback;
import unnamed.AdvisorDetailLoader;
import unnamed.EasemobManager;
import unnamed.SaveContactTask;
import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class EasemoViewShowFragment extends FinanceSecretFragment implements
		View.OnClickListener, ZalnetixWebControlViewListener, ResultCallback,Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Views are assigned by ViewInjector2 in onViewCreated, so they are null before that call.
	 */
	@InV(name = "controlView")
	ZalnetixWebControlView controlView;
	
	@InV(name = "profile_ok",on = true)
	TextView profile_ok;
	
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	
	@InV(name = "title")
	TextView title;
	
	/**
	 * Decides the back-button behaviour in onClick as well as holding the loaded URL.
	 */
	String showUrl;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ease_fragment_view_show,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		init();
	}
	
	private void init() {
		
		// Passes this fragment as the target that initURILoadAutoInvoke works with.
		controlView.initURILoadAutoInvoke(true, this);
		
		showUrl = getArguments().getString("showURL");
		
		if(showUrl == null)
			showUrl = "file:///android_asset/web/error/ErrorPage.html";
		
		controlView.loadUrl(showUrl);
		
		// For http(s) pages, the back text becomes the URL host. A malformed URL makes URI.create
		// throw, which is ignored so the page still loads.
		try {
			if (!showUrl.startsWith("file")) {
				URI uri = URI.create(showUrl);
				String ttttsd = uri.getHost();
				controlView.setBackText(ttttsd);
			}
		} catch (Exception e) {
		}
		
		String titleStr = "" + getArguments().getString("showTitle");
		title.setText(titleStr);
		profile_ok.setText("关闭");
		// The close button is set up but hidden; only the return button is visible.
		profile_ok.setVisibility(View.INVISIBLE);
		controlView.setWebLoadListener(this);
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		
		// The tapped view and a 500 ms duration are passed to ViewHelper.disableForMillis before
		// the click is dispatched.
		ViewHelper.disableForMillis(v, 500);
		
		int id = v.getId();
		if (id == R.id.profole_return) {
			// Share pages close at once. Other pages step back through the WebView history first
			// and close only when no history is left.
			if(showUrl.contains("ShareWeb.aspx")){
				finish();
			}else{
    			if (controlView.canGoBack())
    				controlView.goBack();
    			 else
    				finish();
			}
		} else if(id == R.id.profile_ok){
			finish();
		}

	}
	
	public void finish() {
		// Stopping the page may throw, but the finally block still closes the host activity.
		try {
			controlView.stopLoading();
		} catch (Exception e) {
		}finally{
			rootActivity.finish();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

	}

	@Override
	public void onPageFinished(WebView view, String url) {

	}

	@Override
	public void successServer(int method, Header[] headers, String text) {

	}

	@Override
	public void failureServer(Throwable error, String text) {

	}

	@Override
	public void onDestroy() {

		// The web view is destroyed before super.onDestroy; the null check covers a view that
		// injection never set.
		if (controlView != null)
			controlView.destroy();

		super.onDestroy();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		this.title.setText(title);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
	}
	
	/**
	 * 回调操作
	 */
	@Override
	public <T> void onResponse(int requestCode, String url, T data) {
		super.onResponse(requestCode, url, data);
		// Acts only on the contact-saving reply. At least one record must be returned, and only
		// the first record's userId and easemobId are used.
		if (data instanceof SaveContactsNetRecevier && requestCode == SaveContactsNetRecevier.requestnetSaveContacts) {
			SaveContactsNetRecevier sels = (SaveContactsNetRecevier) data;
			if (sels.datas != null && sels.datas.size() >= 1) {
				JoleControlModel mJjoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
				final UserModel mUserModel = mJjoleControlModel.getCurrentUser();
				// The current user's id goes with the advisor ids, and this fragment is given as
				// the task's callback.
				new AdvisorAddTask(getActivity(), mUserModel.id, sels.datas.get(0).userId, this, sels.datas.get(0).easemobId).start();
			} else {
				toast(rootActivity, "理财师暂不在线，您可以先预约！");
			}
		} 
	}
	
	/**
	 * 错误操作
	 */
	@Override
	public void onErrorResponse(int requestCode, String url, VolleyError error) {
		super.onErrorResponse(requestCode, url, error);
		// Only request code 100 shows the offline-advisor message; other errors are left to the
		// superclass.
		if (requestCode == 100)
			toast(rootActivity, "理财师暂不在线，您可以先预约！");
	}
	
	private void doLogin(){
		Intent i = new Intent(getActivity(),LoginByVerifyCodeActivity.class);
		startActivity(i);
	}
	
	/**
	 * Copies the query into a map, so for a repeated key the last value wins, and a missing key
	 * gives a null field. productId and productType fill the entity, subType and secondSubType go
	 * into ext, and the jump controller opens the product page. An empty query only prints a stack
	 * trace.
	 */
	public void fortune_center_wealth_product(WebView view, URI uri){
		List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
		if (params != null && params.size() > 0) {
			Map<String, String> valueMap = new HashMap<String, String>();
			for(NameValuePair ii : params){
				valueMap.put(ii.getName(), ii.getValue());
			}
			
			MdlPdtCommonEntity cEntity = new MdlPdtCommonEntity();
			cEntity.id = valueMap.get("productId");
			cEntity.type = valueMap.get("productType");
			cEntity.ext = new HashMap<String, Object>();
			((Map<String, Object>) cEntity.ext).put("subType", valueMap.get("subType"));
			((Map<String, Object>) cEntity.ext).put("secondSubType", valueMap.get("secondSubType"));
			
			MdlPdtProductorJumpController cm = new MdlPdtProductorJumpController(attachActivity,cEntity);
			cm.goToPage();
		} else {
			new Exception("无法处理的非法参数路劲").printStackTrace();
		} 
	}
	
	public void fortune_center_advisory(WebView view, URI uri) {
		JoleControlModel mJjoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// A user who is not logged in is sent to the verify-code login screen and nothing else
		// happens.
		if (mJjoleControlModel.getCurrentUser()==null){
			doLogin();
			return;
		}
		List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
		if (params != null && params.size() > 0) {
			for (int i = 0; i < params.size(); i++) {
				NameValuePair pair = params.get(i);
				// Only the first easemobId parameter is used, matched without regard to case. Any
				// other parameters are ignored.
				if (pair.getName().equalsIgnoreCase("easemobId")) {
					String id = pair.getValue();
					// The contact is saved only when Easemob is logged in and the id has a value;
					// otherwise the offline-advisor toast is shown.
					if (EasemobManager.isLoggedIn()) {
						if (id != null) {
							new SaveContactTask(rootActivity, mJjoleControlModel.getCurrentUser().easemobId, id, this).run();
						} else {
							toast(rootActivity, "理财师暂不在线，您可以先预约！");
						}
					} else {
						toast(rootActivity, "理财师暂不在线，您可以先预约！");
					}
					break;
				}
			}
		} else {
			new Exception("无法处理的非法参数路劲").printStackTrace();
		}
	}
	
	public void fortune_center_wealth(WebView view, URI uri) {
		List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
		if (params != null && params.size() > 0) {
			for (int i = 0; i < params.size(); i++) {
				NameValuePair pair = params.get(i);
				// Uses the first exact "userId" parameter. A non-numeric value makes Long.valueOf
				// throw NumberFormatException out of this method.
				if (pair.getName().equals("userId")) {
					Long userId = Long.valueOf(pair.getValue());
					new AdvisorDetailLoader(rootActivity, userId).start();
					break;
				}
			}
		} else {
			new Exception("无法处理的非法参数路劲").printStackTrace();
		}
	}
	
	/**
	 * Fills a plan model from lon, lat and title, skipping empty values, so
	 * "?lon=121.4&lat=31.2&title=X" gives longitude 121.4, latitude 31.2 and address "X". The map
	 * screen opens whenever the query is non-empty, even if none of these keys appear.
	 */
	public void fortune_center_address(WebView view, URI uri) {
		List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
		PlanDetailInfoEntity model = new PlanDetailInfoEntity();
		if (params != null && params.size() > 0) {
			for (int i = 0; i < params.size(); i++) {
				NameValuePair pair = params.get(i);
				if (pair.getName().equals("lon")) {
					String lon = pair.getValue();
					if (CommonUtils.isNotEmpty(lon))
						model.officeLongitude = Double.parseDouble(lon);
				} else if (pair.getName().equals("lat")) {
					String lat = pair.getValue();
					if (CommonUtils.isNotEmpty(lat))
						model.officeLatitude = Double.parseDouble(lat);
				} else if (pair.getName().equals("title")) {
					String title = pair.getValue();
					if (CommonUtils.isNotEmpty(title))
						model.officeAddress = title;
				}
			}
			Intent it = new Intent(getActivity(), MapViewActivity.class);
			Bundle bd = new Bundle();
			bd.putSerializable("planinfo", model);
			it.putExtras(bd);
			startActivity(it);
		} else {
			new Exception("无法处理的非法参数路劲").printStackTrace();
		}
	}

	@Override
	public void onResult(String id) {
		Intent intent = new Intent(rootActivity, EasemoChatActivity.class);
		intent.putExtra("userId", id);
		intent.putExtra("EasemoChatActivity_commin", AdvisorDetailInFragment.class.getCanonicalName());
		rootActivity.startActivity(intent);
	}
	
}
