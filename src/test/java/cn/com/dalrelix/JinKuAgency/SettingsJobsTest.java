package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.UserAgreementActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginActivity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.NoUpdateDialogActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings and the pages it opens: version check, password, about, feedback, the protocol pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	@Before
	public void start() {
		AppDriver.app();
	}

	static String target(Intent intent) {
		return intent.getComponent().getClassName() + "#" + intent.getIntExtra(AppDriver.FRAGMENT_INDEX, -1);
	}

	@Test
	public void settingsChecksTheVersionAndOpensItsPages() throws Exception {
		login(newMobile());
		while (nextStarted(0.2) != null) {
		}
		Activity settings = open(top(4));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.id_personsetting_complete_setting).getVisibility());
		tap(settings, "检查新版本");
		assertEquals(NoUpdateDialogActivity.class.getName(), nextStarted(5).getComponent().getClassName());
		String host = "cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity#";
		tap(settings, "账号安全");
		assertEquals(host + 3, target(nextStarted(2)));
		tap(settings, "关于我们");
		assertEquals(host + 0, target(nextStarted(2)));
		tap(settings, "意见反馈");
		assertEquals(host + 1, target(nextStarted(2)));
		tap(settings, "隐私政策");
		Intent privacy = nextStarted(2);
		assertEquals(UserAgreementActivity.class.getName(), privacy.getComponent().getClassName());
		assertEquals("隐私政策", privacy.getStringExtra("EXTRA_KEY_STRING"));
		tap(settings, "服务协议");
		assertEquals("示例服务协议", nextStarted(2).getStringExtra("EXTRA_KEY_STRING"));
		assertTrue(withText(settings, "退出登录").getHeight() > 0);
	}

	/** Taps the settings row that shows the word. */
	static void tap(Activity settings, String word) {
		((View) withText(settings, word).getParent()).performClick();
	}

	@Test
	public void aGuestSeesNoAccountSettings() throws Exception {
		Activity settings = open(top(4));
		assertEquals(View.GONE, settings.findViewById(R.id.id_personsetting_complete_setting).getVisibility());
		assertNull(withText(settings, "退出登录"));
	}

	@Test
	public void aNewPasswordIsCheckedSavedAndThenLogsIn() throws Exception {
		String mobile = newMobile();
		login(mobile);
		Activity account = open(top(3));
		TextView password = account.findViewById(R.id.new_password);
		TextView again = account.findViewById(R.id.new_password_commit);
		password.setText("abc");
		again.setText("abc");
		account.findViewById(R.id.btn_revamp).performClick();
		assertEquals("密码可为数字字母，6位以上", ShadowToast.getTextOfLatestToast());
		password.setText("abc12345");
		again.setText("abc12346");
		account.findViewById(R.id.btn_revamp).performClick();
		assertEquals(account.getString(R.string.error_set_password_differences), ShadowToast.getTextOfLatestToast());
		password.setText("abc12345");
		again.setText("abc12345");
		account.findViewById(R.id.btn_revamp).performClick();
		idle(2);
		assertTrue(account.isFinishing());

		UserModel before = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		Activity byPassword = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		withText(byPassword, "请输入手机号").setText(mobile);
		withText(byPassword, "请输入密码").setText("abc12345");
		withText(byPassword, "记住密码").performClick();
		withText(byPassword, "登录").performClick();
		idle(3);
		assertTrue(byPassword.isFinishing());
		assertNotSame(before, FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser()); // the login's reply

		// 记住密码 keeps the password's MD5, not the password, and the form it refills logs in, also after a password change
		loginWithRememberedPassword("abc12345");
		changePassword("abc54321");
		loginWithRememberedPassword("abc54321");
	}

	static void changePassword(String password) throws Exception {
		Activity account = open(top(3));
		((TextView) account.findViewById(R.id.new_password)).setText(password);
		((TextView) account.findViewById(R.id.new_password_commit)).setText(password);
		account.findViewById(R.id.btn_revamp).performClick();
		idle(2);
		assertTrue(account.isFinishing());
	}

	/** Opens the password login, which shows the remembered password but not as typed, and logs in with it. */
	static void loginWithRememberedPassword(String password) throws Exception {
		UserModel before = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		Activity byPassword = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		String shown = withText(byPassword, "请输入密码").getText().toString();
		assertFalse(shown.isEmpty());
		assertNotEquals(password, shown);
		withText(byPassword, "登录").performClick();
		idle(3);
		assertNotSame(before, FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser());
	}

	@Test
	public void aboutShowsTheVersionAndFeedbackIsSent() throws Exception {
		login(newMobile());
		Activity about = open(top(0));
		assertEquals("版本 1.0.9", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

		tap(open(top(4)), "意见反馈");
		Activity feedback = open(nextStarted(2));
		feedback.findViewById(R.id.profile_ok).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		String words = "希望增加更多产品，尤其是养老和教育规划相关的基金与保险，并能按客户的风险偏好给出组合建议";
		withText(feedback, "请输入内容").setText(words);
		assertEquals(words, ((TextView) feedback.findViewById(R.id.content)).getText().toString()); // taken whole, not cut at the signature's 30
		feedback.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}
}
