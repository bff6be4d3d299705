/*
 * Lets a logged-in user edit and save their nickname, which is stored as fullName. onViewCreated
 * injects the views and puts the current user's fullName in the editor. The confirm tap runs
 * saveName, which posts the name with the user's id, register type label and device fingerprint.
 * onResponse then writes currentName into the cached user and finishes the host activity.
 * currentName is the state the two steps share.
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

public class PersonNameFragment extends FinanceSecretFragment implements OnClickListener {

	/**
	 * These are assigned only by the ViewInjector2 call in onViewCreated.
	 */
	@InV(name="profole_return",on=true)
	LinearLayout profole_return ;
	@InV(name="title")
	TextView title;
	@InV(name="profile_ok",on=true)
	TextView profile_ok ;
	@InV(name="person_name")
	EditText person_name;

	public static final int PersonFragment_location_request = 1002;
	public static final int PersonFragment_city_request = 1001;

	public PersonNameFragment(){
		currentName = "";
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_input_name, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		showName();
	}

	@SuppressWarnings("deprecation")
	private void showName() {
		title.setText("编辑昵称");
		// When there is no current user, the method returns with only the fixed title set, and
		// currentName stays "" from the constructor.
		usermodel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(usermodel==null){
			return;
		}
		ViewHelper.setTextOrEmpty(person_name,usermodel.fullName);
		currentName = usermodel.fullName;

		if(usermodel.fullName != null) {
			// Puts the cursor at the end of the name; a 5-character name gives selection 5.
			int position = usermodel.fullName.length();
			position = position >= 0 ? position : 0;
			person_name.setSelection(position);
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
		// Going back needs no login; any other click first checks that the user is logged in.
		if(viewId == R.id.profole_return) {
			closeFragment();
			return;
		}

		if(FinanceSecretApplication.getmApplication().getJoleControlModel()!=null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole!=JoleControlModel.Jole.UNLOGIN) {
			ViewHelper.disableBriefly(v);
			if(v.getId()==R.id.profile_ok){
				saveName();
			}
		} else {
			// With no JoleControlModel or an UNLOGIN state, the verify-code login screen opens and
			// nothing is saved.
			this.startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
		}
    }

	private UserModel usermodel;
    public String currentName;
	private void saveName() {
		// Any non-empty name is accepted, with no minimum length, so a single character such as
		// "A" is sent. Only an empty editor stops the save, with a toast.
		currentName = ""+person_name.getText();
		if(currentName==null || "".equals(currentName)){
			toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_person_input_name));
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
			commonSender.setParam("fullName", currentName);

			// The fingerprint is attached as the request's code, beside the id, userType and
			// fullName params.
			String FINGER_PRINT = RootApplication.getFingerPrint();
			BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
			beanLoginedRequest.code = FINGER_PRINT;

			EmptyCommonLoginedNetRecevier netRecevier = new EmptyCommonLoginedNetRecevier();
			// This fragment is handed over as the listener, and its onResponse handles the reply.
			netRecevier.netSaveUserName(this.rootActivity, beanLoginedRequest, this);
		}
	}

	@Override
	public <T> void onResponse(int action, String operationCode, T result) {
		// After the base handling, any reply received while logged in applies currentName, the
		// value that was sent, rather than a new read of the editor.
		super.onResponse(action, operationCode, result);
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if(joleControlModel == null || joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
			return;
		}
		UserModel currentUser = joleControlModel.getCurrentUser();
		if(currentUser == null) {
			return;
		}
		currentUser.fullName = currentName;
		// The description that pairs with the name is cleared, and the cached user is refreshed
		// before the screen closes.
		currentUser.fullNameDescription = null;
		UserInfoUpdater.updateCachedUser();
		closeFragment();
	}
	
	private void closeFragment() {

		// This finishes the host activity, which removes the whole screen.
		rootActivity.finish();
	}
	
}
