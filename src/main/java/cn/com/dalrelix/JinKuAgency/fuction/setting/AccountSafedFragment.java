/*
 * Lets a logged-in user set a new login password. Tapping submit runs validation, which gives each
 * field a Null rule and a Length_6 rule. The two entries must then match before the MD5 of the new
 * password is sent, with the user id and register type label, as a logged-in request. When the
 * reply to that request arrives, onResponse stores the hash on the current user, and
 * saveLoginPassword updates the remembered login and stored user. It then shows a success toast
 * and finishes the activity. The eye icons switch each field between plain and masked text.
 */
package cn.com.dalrelix.JinKuAgency.fuction.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretApplication;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupEmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.LoginRememberEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.LoginRememberEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel.VerifyType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.start.FinanceSecretStartActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import de.greenrobot.dao.db.DaoSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormValidator;
import unnamed.Md5Utils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class AccountSafedFragment extends GroupFinanceSecretFragment implements
		View.OnClickListener {

	@InV(id = R.id.new_password)
	EditText new_password;
	@InV(id = R.id.new_password_commit)
	EditText new_password_commit;
	@InV(id = R.id.btn_revamp, on = true)
	Button btn_revamp;
	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.profole_return)
	LinearLayout profole_return;
	@InV(id = R.id.ivEye, on = true)
	ImageView ivEye;
	@InV(id = R.id.ivEye2, on = true)
	ImageView ivEye2;

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.fragment_group_set_login_password, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must happen before initViews, which uses title and profole_return.
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}

	private void initViews() {
		title.setText("设置登录密码");
		// Unlike the views marked on = true, profole_return gets its click listener attached by
		// hand here.
		profole_return.setOnClickListener(this);
	}

	/**
	 * 切换密码状态/可视化
	 */
	private void togglePasswordVisibility(EditText password,ImageView ivEye) {
		// Compares against the shared HideReturnsTransformationMethod instance. If the field is
		// not showing plain text it switches to plain with the open-eye icon; otherwise it goes
		// back to masked with the closed-eye icon.
		if (password.getTransformationMethod() != HideReturnsTransformationMethod
				.getInstance()) {
			ivEye.setImageResource(R.drawable.iv_eye_open);
			password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			ivEye.setImageResource(R.drawable.iv_eye_close);
			password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Places the cursor at the end of the text after the switch.
		password.setSelection(password.length());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_revamp:
			submitNewPassword();
			break;

		case R.id.profole_return:
			goBack();
			break;
		case R.id.ivEye:
			togglePasswordVisibility(new_password,ivEye);
			break;
		case R.id.ivEye2:
			togglePasswordVisibility(new_password_commit,ivEye2);
			break;

		default:
			break;
		}
	}

	/**
	 * 验证输入框
	 * 
	 * @return
	 */
	private boolean validateInputs() {
		final String sNewPassword = "请输入登录密码";
		final String sNewPasswordEquals = "密码可为数字字母，6位以上";
		final String sNewPasswordCommit = "请输入确认密码";
		final String sNewPasswordCommitEquals = "确认密码可为数字字母，6位以上";

		List<VerifyModel> verifyModelList = new ArrayList<VerifyModel>();
		verifyModelList.add(new VerifyModel(new_password, sNewPassword,
				VerifyType.Null));
		verifyModelList.add(new VerifyModel(new_password, sNewPasswordEquals,
				VerifyType.Length_6));
		verifyModelList.add(new VerifyModel(new_password_commit,
				sNewPasswordCommit, VerifyType.Null));
		verifyModelList.add(new VerifyModel(new_password_commit,
				sNewPasswordCommitEquals, VerifyType.Length_6));

		// The Null and Length_6 rules are listed for the new password first, then for the
		// confirmation, and FormValidator.validate's result decides whether submission goes on.
		return FormValidator.validate(rootActivity, verifyModelList);
	}

	/**
	 * 提交新密码
	 */
	private void submitNewPassword() {
		JoleControlModel control = GroupFinanceSecretApplication.getInstance()
				.getJoleControlModel();
		UserModel userModel = control.getCurrentUser();
		// Without a current user there is no id to send, so the submission stops without any
		// message.
		if (userModel == null) {
			return;
		}
		String sNewPassword = new_password.getText().toString();
		String sNewPasswordCommit = new_password_commit.getText().toString();
		// A role of UNLOGIN sends the user to the start activity instead of submitting.
		if (control == null
				|| control.jole == JoleControlModel.Jole.UNLOGIN) {
			Intent intent = new Intent(rootActivity,
					FinanceSecretStartActivity.class);
			startActivity(intent);
			return;
		}
		// 验证数据
		if (!this.validateInputs()) {
			return;
		}
		// Mismatched entries are rejected only after validation passes. For example, entering
		// 123456 and 1234567 shows the difference toast and clears both fields so the user retypes
		// them.
		if (!sNewPassword.equals(sNewPasswordCommit)) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.error_set_password_differences));
			new_password_commit.setText("");
			new_password.setText("");
			return;
		}
		this.requestPasswordChange(sNewPassword, userModel);
	}

	private void requestPasswordChange(String sNewPassword, UserModel userModel) {
		if (userModel == null) {
			return;
		}
		String registerTypeLabel = ViewHelper.getRegisterTypeLabel();
		// Only the MD5 of the new password leaves the device, sent as userNewPwd with the user id
		// and the register type label as userType.
		String sGeneratePassword = Md5Utils.encrypt(sNewPassword);
		
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("userId", userModel.id); 
		commonSender.setParam("userNewPwd", sGeneratePassword);
		commonSender.setParam("userType", registerTypeLabel);
		
		String code = RootApplication.getFingerPrint();
		// The request is wrapped as a logged-in request whose code is the device fingerprint. Its
		// reply comes back through onResponse with requestGetUpdateUserPwd as the urlId.
		BeanLoginedRequest<CommonSender> commonRequest = new BeanLoginedRequest<CommonSender>(commonSender);
		commonRequest.code = code;
		new GroupEmptyCommonLoginedNetRecevier().netGetUpdateUserPwd(rootActivity, commonRequest, this);
	}

	@Override
	public <T> void onResponse(int urlId, String codeText, T response) {
		super.onResponse(urlId, codeText, response);
		// Other responses stop at the superclass; only the password update reply of the expected
		// receiver type goes on.
		if (urlId == GroupEmptyCommonLoginedNetRecevier.requestGetUpdateUserPwd
				&& response instanceof GroupEmptyCommonLoginedNetRecevier) {
			 UserModel userModel = GroupFinanceSecretApplication
			 .getInstance().getJoleControlModel().getCurrentUser();
			 if (userModel == null) {
			 return;
			 }
			 // The new password is read again from the field at reply time. The in-memory user
			 // gets the MD5, while saveLoginPassword receives the plain text and hashes it itself.
			 String newPassword = new_password.getText().toString();
			 userModel.loginPassword = Md5Utils.encrypt(new_password.getText().toString());
			 saveLoginPassword(newPassword);
			 toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.error_set_password_success));
			 rootActivity.finish();
		}
	}

	/**
	 * 修改密码后，若已记住密码，保存新密码
	 * 
	 * @param loginPassword
	 */
	private void saveLoginPassword(String loginPassword) {
		// 若已记住密码，保存新密码
		FinanceSecretApplication application = FinanceSecretApplication
				.getmApplication();
		// Returns without writing anything when there is no role, when the role is UNLOGIN, or
		// when the current user or its id is missing.
		JoleControlModel control = application.getJoleControlModel();
		if (control == null
				|| control.jole == JoleControlModel.Jole.UNLOGIN) {
			return;
		}
		UserModel userModel = control.getCurrentUser();
		if (userModel == null || userModel.id == null) {
			return;
		}
		// The connection opened here is closed only at the end, after both the remembered-login
		// update and updateUserModel have used this session.
		DaoSession daoSession = FinanceSecretApplication.getMainSqlService().openConnect();
		LoginRememberEntityDao loginRememberDao = (LoginRememberEntityDao) daoSession
				.getDao(LoginRememberEntity.class);
		List<LoginRememberEntity> list = loginRememberDao.loadAll();
		// Only the first remembered-login record is rewritten. When the table is empty nothing was
		// remembered, and only the user model is saved.
		if (list != null && list.size() >= 1) {
			LoginRememberEntity entity = list.get(0);
			entity.loginPassword = Md5Utils.encrypt(loginPassword);
			loginRememberDao.update(entity);
		}
		FinanceSecretApplication.updateUserModel(userModel, daoSession);
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}

	/**
	 * 返回上一层
	 */
	private void goBack() {
		// Finishing the host activity closes this screen without sending anything.
		rootActivity.finish();
	}
}
