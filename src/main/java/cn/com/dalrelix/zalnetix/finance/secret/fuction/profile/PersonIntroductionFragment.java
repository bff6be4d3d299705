/*
 * Lets a logged-in user edit and save their profile introduction. onViewCreated fills in the
 * injected views and loads the editor from the current user in the application's JoleControlModel.
 * A tap on the confirm view runs saveIntroduction, which checks the text and then posts it with
 * the user's id, register type label and device fingerprint. The reply comes back through
 * onResponse, which copies the saved text into the cached user and closes the screen. The
 * introduction field carries the submitted text from saveIntroduction to onResponse.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class PersonIntroductionFragment extends FinanceSecretFragment implements OnClickListener {

	/**
	 * These views are set only by the ViewInjector2 call in onViewCreated, so they are null before
	 * that call.
	 */
	@InV(name="profole_return",on=true)
	LinearLayout profole_return ;
	@InV(name="title")
	TextView title;
	@InV(name="profile_ok",on=true)
	TextView profile_ok ;
	@InV(name="person_introduction")
	EditText person_introduction;

	public PersonIntroductionFragment(){
		introduction = "";
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_input_introduction, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		showIntroduction();
	}

	@SuppressWarnings("deprecation")
	private void showIntroduction() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.business_introduction));
		// If no user is loaded, the method stops here and leaves the hint, text and confirm label
		// unset; the title is set first so it shows either way.
		usermodel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(usermodel==null){
			return;
		}
		person_introduction.setHint("描述详细有助于客户对你更全面的了解，至少30个字" );
		ViewHelper.setTextOrEmpty(person_introduction,usermodel.introduction);
		// If the method returned above, introduction keeps the constructor's empty string.
		introduction = usermodel.introduction;

		if(usermodel.introduction != null) {
			// Puts the cursor after the last character; a stored text of 42 characters gives
			// selection 42.
			int position = usermodel.introduction.length();
			position = position >= 0 ? position : 0;
			person_introduction.setSelection(position);
		}

		profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.setting_person_edit_finish));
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
		final int viewId = v.getId();
		// The return view closes the screen without a login check, while every other click needs a
		// logged-in state.
		if(viewId == R.id.profole_return) {
			closeFragment();
			return;
		}

		if(FinanceSecretApplication.getmApplication().getJoleControlModel()!=null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole!=JoleControlModel.Jole.UNLOGIN) {
			ViewHelper.disableBriefly(v);
			if (v.getId() == R.id.profile_ok) {
				saveIntroduction();
			}
		} else {
			// With no JoleControlModel or an UNLOGIN state, the verify-code login screen opens
			// instead of saving.
			this.startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
		}
    }

	private UserModel usermodel;
    public String introduction;
	private void saveIntroduction() {
		// An empty editor only shows a toast and sends nothing.
		introduction = ""+person_introduction.getText();
		if(introduction==null || "".equals(introduction)){
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_person_input_introduction));
		}else if(introduction.length()<30){
			toast(rootActivity,"描述详细有助于客户对你更全面的了解，至少30个字");
			return;
		}
		else{			
			UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if(userModel == null) {
				return;
			}
			String userType = ViewHelper.getRegisterTypeLabel();
			CommonSender commonSender = new CommonSender();
			commonSender.setParam("id", userModel.getId());
			commonSender.setParam("userType", userType);
			commonSender.setParam("introduction", introduction);
			// The device fingerprint goes into the request's code, alongside the id, userType and
			// introduction params.
			String FINGER_PRINT = RootApplication.getFingerPrint();
			BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
			beanLoginedRequest.code = FINGER_PRINT;
			
			EmptyCommonLoginedNetRecevier netRecevier = new EmptyCommonLoginedNetRecevier();
			// This fragment is passed in as the listener, and onResponse below is where this class
			// handles replies.
			netRecevier.netSaveAdvisorIntroduction(this.rootActivity, beanLoginedRequest, this);
		}
	}
	
	@Override
	public <T> void onResponse(int action, String operationCode, T result) {
		// Whatever the action code, once the base class has run, a logged-in user receives the
		// text held in the introduction field, which is what was sent, rather than a fresh read of
		// the editor.
		super.onResponse(action, operationCode, result);
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if(joleControlModel == null || joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
			return;
		}
		UserModel currentUser = joleControlModel.getCurrentUser();
		if(currentUser == null) {
			return;
		}
		currentUser.introduction = introduction;
		// The paired description is set to null together with the new text, and the cached user is
		// refreshed before the screen closes.
		currentUser.introductionDescription = null;
		UserInfoUpdater.updateCachedUser();
		closeFragment();
	}
	
	private void closeFragment() {

		// Closing ends the whole host activity, not just this fragment.
		rootActivity.finish();
	}
	
}
