package cn.com.dalrelix.zalnetix.finance.secret.fuction.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.LoginRememberEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.LoginRememberEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.trans.LoginTransmission;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.List;

import unnamed.LoginResponseListener;
import unnamed.Md5Utils;

/**
 * 密码登录: account and password log in through LoginResponseListener. The account comes from the
 * LoginTransmission under Login_Optional_Condition, else from the remembered login; "记住密码"
 * keeps the login for the next time, with the password as the MD5 that the server takes.
 */
public class LoginActivity extends FinanceSecretActivity implements View.OnClickListener {

	public static final String Login_Optional_Condition = "LoginActivity_Login_Optional_Condition";

	EditText nameEdit;
	EditText passwordEdit;
	CheckBox rememberCheck;
	Button loginButton;
	TextView codeLogin;
	String rememberedPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = form(this, "密码登录");
		nameEdit = field(root, "请输入手机号", InputType.TYPE_CLASS_PHONE);
		passwordEdit = field(root, "请输入密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		rememberCheck = new CheckBox(this);
		rememberCheck.setText("记住密码");
		root.addView(rememberCheck);
		loginButton = button(root, "登录", this);
		codeLogin = link(root, "验证码登录", this);
		setContentView(root);

		LoginRememberEntity remembered = loadRemembered();
		if (remembered != null) {
			nameEdit.setText(remembered.loginName);
			passwordEdit.setText(rememberedPassword = remembered.loginPassword);
			rememberCheck.setChecked(Boolean.TRUE.equals(remembered.loginCheck));
		}
		Object transmission = getIntent().getSerializableExtra(Login_Optional_Condition);
		if (transmission instanceof LoginTransmission && ((LoginTransmission) transmission).loginName != null)
			nameEdit.setText(((LoginTransmission) transmission).loginName);
	}

	LoginRememberEntity loadRemembered() {
		LoginRememberEntityDao dao = (LoginRememberEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(LoginRememberEntity.class);
		List<LoginRememberEntity> list = dao.loadAll();
		FinanceSecretApplication.getMainSqlService().closeConnect();
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	@Override
	public void onClick(View v) {
		if (v == codeLogin) {
			startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
			finish();
			return;
		}
		String name = nameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (name.length() == 0 || password.length() == 0) {
			toast(this, "请输入账号和密码");
			return;
		}
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("loginName", name);
		// The server keeps the MD5 of the password, as the password screen sends it; a remembered password is that MD5 already.
		String md5 = password.equals(rememberedPassword) ? password : Md5Utils.encrypt(password);
		sender.setParam("loginPassword", md5);
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		boolean remember = rememberCheck.isChecked();
		LoginRememberEntity rememberEntity = new LoginRememberEntity(null, name, md5, null, remember);
		new UserLoginedNetRecevier().netGetUserLogin(this, request,
				new LoginResponseListener(this, name, md5, rememberEntity, null, remember) {
					@Override
					public <T> void onResponse(int code, String message, T data) {
						super.onResponse(code, message, data);
						JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
						if (model != null && model.getCurrentUser() != null)
							finish();
					}
				});
	}

	/** A vertical page with a title, shared by the two login screens. */
	static LinearLayout form(Activity activity, String title) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		int pad = dp(activity, 24);
		root.setPadding(pad, pad, pad, pad);
		TextView titleView = new TextView(activity);
		titleView.setText(title);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		titleView.setTextColor(Color.rgb(51, 51, 51));
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(0, 0, 0, pad);
		root.addView(titleView);
		return root;
	}

	static EditText field(ViewGroup parent, String hint, int inputType) {
		EditText edit = new EditText(parent.getContext());
		edit.setHint(hint);
		edit.setInputType(inputType);
		edit.setSingleLine(true);
		parent.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return edit;
	}

	static Button button(ViewGroup parent, String text, View.OnClickListener listener) {
		Button button = new Button(parent.getContext());
		button.setText(text);
		button.setOnClickListener(listener);
		parent.addView(button);
		return button;
	}

	static TextView link(ViewGroup parent, String text, View.OnClickListener listener) {
		TextView link = new TextView(parent.getContext());
		link.setText(text);
		link.setTextColor(Color.rgb(41, 121, 255));
		int pad = dp(parent.getContext(), 12);
		link.setPadding(0, pad, 0, pad);
		link.setOnClickListener(listener);
		parent.addView(link);
		return link;
	}

	static int dp(android.content.Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
