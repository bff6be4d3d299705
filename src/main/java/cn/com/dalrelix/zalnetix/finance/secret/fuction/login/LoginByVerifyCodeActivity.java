package cn.com.dalrelix.zalnetix.finance.secret.fuction.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.trans.LoginTransmission;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import unnamed.LoginResponseListener;

/**
 * 验证码登录: the mobile number gets an SMS code from /api/Auth/GetAuthCode; number and code log in,
 * and LoginResponseListener stores the user and opens the platform's main screen. "密码登录" opens
 * LoginActivity.
 */
public class LoginByVerifyCodeActivity extends FinanceSecretActivity implements View.OnClickListener {

	EditText mobileEdit;
	EditText codeEdit;
	Button codeButton;
	Button loginButton;
	TextView passwordLogin;
	CountDownTimer countDown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = LoginActivity.form(this, "验证码登录");
		mobileEdit = LoginActivity.field(root, "请输入手机号", InputType.TYPE_CLASS_PHONE);
		LinearLayout codeRow = new LinearLayout(this);
		root.addView(codeRow);
		codeEdit = LoginActivity.field(codeRow, "请输入验证码", InputType.TYPE_CLASS_NUMBER);
		codeEdit.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		codeButton = LoginActivity.button(codeRow, "获取验证码", this);
		loginButton = LoginActivity.button(root, "登录", this);
		passwordLogin = LoginActivity.link(root, "密码登录", this);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		String mobile = mobileEdit.getText().toString().trim();
		if (v == passwordLogin) {
			startActivity(new Intent(this, LoginActivity.class)
					.putExtra(LoginActivity.Login_Optional_Condition, new LoginTransmission(mobile)));
			finish();
			return;
		}
		if (mobile.length() != 11) {
			toast(this, "请输入正确的手机号");
			return;
		}
		if (v == codeButton) {
			requestAuthCode(mobile);
		} else if (v == loginButton) {
			String code = codeEdit.getText().toString().trim();
			if (code.length() == 0) {
				toast(this, "请输入验证码");
				return;
			}
			login(mobile, code);
		}
	}

	void requestAuthCode(String mobile) {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("mobileNumber", mobile);
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		codeButton.setEnabled(false);
		new EmptyCommonUnLoginNetRecevier().netGetAuthCode(this, request, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int code, String message, T data) {
				toast(LoginByVerifyCodeActivity.this, "验证码已发送");
				startCountDown();
			}

			@Override
			public void onErrorResponse(int code, String message, com.android.volley.VolleyError error) {
				codeButton.setEnabled(true);
				toast(LoginByVerifyCodeActivity.this, "验证码发送失败，请重试");
			}

			@Override
			public void onCancelResponse(int code, String message) {
				codeButton.setEnabled(true);
			}
		});
	}

	/** The code button waits 60 seconds before it can send again. */
	void startCountDown() {
		countDown = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				codeButton.setText(millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				codeButton.setText("获取验证码");
				codeButton.setEnabled(true);
			}
		}.start();
	}

	void login(String mobile, String code) {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("mobile", mobile);
		sender.setParam("authCode", code);
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		new UserLoginedNetRecevier().netGetUserLoginByAuthCode(this, request,
				new LoginResponseListener(this, mobile, "", null, new LoginTransmission(mobile), false) {
					@Override
					public <T> void onResponse(int code, String message, T data) {
						super.onResponse(code, message, data);
						// The listener has opened the main screen once a user is logged in.
						JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
						if (model != null && model.getCurrentUser() != null)
							finish();
					}
				});
	}

	@Override
	public void onDestroy() {
		if (countDown != null)
			countDown.cancel();
		super.onDestroy();
	}
}
