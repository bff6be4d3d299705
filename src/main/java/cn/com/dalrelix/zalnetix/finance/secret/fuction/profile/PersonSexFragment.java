/*
 * Shows a two-option gender picker, pre-selects the option that matches the cached user's gender,
 * and saves the choice on confirm. The choice is kept in currentSex, which the click handler
 * changes and the save and finish steps read. Any tap other than return first requires a logged-in
 * state; otherwise it opens the verify-code login screen. On confirm, if the EXTRA_KEY_BOOLEAN
 * argument is set, the gender is returned at once. Otherwise it is sent to the server, and only
 * the response callback writes it into the cached user, sets the activity result and finishes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

@SuppressWarnings("ALL")
public class PersonSexFragment extends FinanceSecretFragment implements
		OnClickListener {

	/**
	 * 城市列表请求CODE
	 */
	public final static int PersonFragment_city_request = 1001;
	/**
	 * 经纬度请求CODE
	 */
	public final static int PersonFragment_location_request = 1002;

	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;

	@InV(name = "profile_ok", on = true)
	TextView profile_ok;/* 确定 */

	@InV(name = "title")
	TextView title;/* 标题 */
	/**
	 * Cached user read once in initSexView to pre-select an option; saveSex fetches the current
	 * user again instead of relying on this field.
	 */
	private UserModel usermodel;

	@InV(name = "set_boy_layout", on = true)
	RelativeLayout set_boy_layout;

	@InV(name = "set_girl_layout", on = true)
	RelativeLayout set_girl_layout;

	@InV(name = "set_boy")
	ImageView set_boy;

	@InV(name = "set_girl")
	ImageView set_girl;
	/**
	 * When true, confirming skips the server request and goes straight to finishWithResult.
	 */
	private boolean isOnlyGetResult;

	/**
	 * Holds the exact localized label, sex_boy or sex_girl, so the same text is both compared and
	 * sent as the gender parameter; it stays empty when the cached gender matches neither label.
	 */
	public String currentSex = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_select_sex, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before initSexView, which uses the view fields filled here.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initSexView();
	}

	private void initSexView() {

		// getArguments() must not be null here; a missing key gives false, so the fragment then
		// saves through the server.
		isOnlyGetResult = this.getArguments().getBoolean(
				"EXTRA_KEY_BOOLEAN", false);

		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.business_sex));
		
		usermodel = FinanceSecretApplication
				.getmApplication().getJoleControlModel()
				.getCurrentUser();
		// With no current user, neither check mark is shown and currentSex stays empty, so a later
		// confirm in server mode sends nothing.
		if (usermodel == null) {
			return;
		}
		// Compares against the localized labels. For example, if gender equals the sex_boy text,
		// only the boy mark is made visible and currentSex takes that text. Any other value leaves
		// both marks in their layout state.
		if (usermodel.gender.equals(RootApplication.getRootApplication().getResources().getString(R.string.sex_boy))) {
			set_boy.setVisibility(View.VISIBLE);
			currentSex = RootApplication.getRootApplication().getResources().getString(R.string.sex_boy);
		} else if (usermodel.gender.equals(RootApplication.getRootApplication().getResources().getString(
				R.string.sex_girl))) {
			set_girl.setVisibility(View.VISIBLE);
			currentSex = RootApplication.getRootApplication().getResources().getString(R.string.sex_girl);
		}
		profile_ok.setText(RootApplication.getRootApplication().getResources()
				.getString(R.string.setting_person_edit_finish));
	}

	/**
	 * Switches the selection by the id of the tapped row, showing one mark and hiding the other;
	 * other ids change nothing.
	 */
	public void selectSex(int id) {
		if (id == R.id.set_girl_layout) {
			currentSex = RootApplication.getRootApplication().getResources().getString(R.string.sex_girl);
			set_girl.setVisibility(View.VISIBLE);
			set_boy.setVisibility(View.INVISIBLE);
		} else if (id == R.id.set_boy_layout) {
			currentSex = RootApplication.getRootApplication().getResources().getString(R.string.sex_boy);
			set_girl.setVisibility(View.INVISIBLE);
			set_boy.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {
			rootActivity.finish();
		} else {
			// A null control model counts as logged out, so the login screen opens and the tap is
			// dropped.
			if (FinanceSecretApplication
					.getmApplication().getJoleControlModel() == null
					|| FinanceSecretApplication
							.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
				startActivity(new Intent(rootActivity,LoginByVerifyCodeActivity.class));
				return;
			}
			// Applied only after the login check passes, so the login redirect is not affected by
			// it.
			ViewHelper.disableBriefly(v);
			if (id == R.id.profile_ok) {
				saveSex();
			} else if (id == R.id.set_girl_layout) {
				selectSex(id);
			} else if (id == R.id.set_boy_layout) {
				selectSex(id);
			}
		}
	}
	
	private void saveSex() {
		if (isOnlyGetResult) {
			finishWithResult();
		} else {
			// Nothing is sent while no option is selected, so a confirm with an empty currentSex
			// does nothing.
			if(!(currentSex==null||"".equals(currentSex))){
				// 更新用户信息
				UserModel usermodel = FinanceSecretApplication
						.getmApplication().getJoleControlModel()
						.getCurrentUser();
				if (usermodel == null) {
					return;
				}
				
				// Parameters id, userType and gender are sent in a logged-in request carrying the
				// device fingerprint as its code; this fragment is the response listener, so a
				// reply lands in onResponse.
				String userType = ViewHelper.getRegisterTypeLabel();
				CommonSender sender=new CommonSender();
				sender.setParam("id", usermodel.getId());
				sender.setParam("userType", userType);
				sender.setParam("gender", currentSex);
				
				String finger = RootApplication.getFingerPrint();
				BeanLoginedRequest<CommonSender> t = new BeanLoginedRequest<CommonSender>(sender);
				t.code=finger;
				EmptyCommonLoginedNetRecevier rec = new EmptyCommonLoginedNetRecevier();
				rec.netSaveUserGender(rootActivity, t, this);
			}
		}
	}
	
	/**
	 * Runs when netSaveUserGender replies; the local user is updated only after this callback,
	 * never when the request is sent.
	 */
	@Override
	public <T> void onResponse(int id, String url, T data) {
		super.onResponse(id, url, data);
		finishWithResult();
	}
	
	/**
	 * Used by both save paths: in result-only mode it also writes currentSex into the cached user
	 * before returning it.
	 */
	private void finishWithResult(){
		JoleControlModel control = FinanceSecretApplication.getmApplication()
				.getJoleControlModel();
		
		// When logged out or with no current user, nothing is written and the activity stays open.
		if (control != null && control.jole != JoleControlModel.Jole.UNLOGIN) {
			UserModel mUser = control.getCurrentUser();
			if (mUser == null) {
				return;
			}
			// Updates the in-memory user first, then refreshes the cache, then returns the gender
			// under the "gender" extra with RESULT_OK.
			mUser.gender = currentSex;
			UserInfoUpdater.updateCachedUser();
			rootActivity.setResult(
					Activity.RESULT_OK,
					(new Intent()).putExtra("gender", currentSex));
			rootActivity.finish();
		}
	}
}
