package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.fragment.CustomersFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UI2_HomeFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UI2_HomeNoLoginFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UserFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UserNoLoginFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersFuctionFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import de.greenrobot.dao.db.ConfigurationImpl;
import de.greenrobot.dao.db.SQLConnectDefaultFactory;
import unnamed.Md5Utils;

import java.io.File;

import static cn.com.dalrelix.JinKuAgency.AppDriver.forgetStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.loggedIn;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The tab screen, login by SMS code, session expiry and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	@Before
	public void start() {
		AppDriver.app();
	}

	@Test
	public void loginStoresTheAdvisorAndSwapsTheTabsToTheLoggedInScreens() throws Exception {
		FragmentActivity tabs = (FragmentActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		assertTrue(AppDriver.visible(tabs) instanceof UI2_HomeNoLoginFragment);

		String mobile = newMobile();
		login(mobile);
		assertTrue(loggedIn());
		UserModel stored = FinanceSecretApplication.daoSelectAllUser(RootApplication.getMainSqlService().openConnect());
		assertEquals(mobile, stored.loginName);
		assertEquals(GroupFinanceSecretTabActivity.class.getName(), nextStarted(5).getComponent().getClassName());
		idle(2);
		assertTrue(AppDriver.visible(tabs) instanceof UI2_HomeFragment);
		((GroupFinanceSecretTabActivity) tabs).selectTab(1);
		idle(1);
		assertTrue(AppDriver.visible(tabs) instanceof CustomersFragment);
		((GroupFinanceSecretTabActivity) tabs).selectTab(3);
		idle(1);
		assertTrue(AppDriver.visible(tabs) instanceof UserFragment);
	}

	@Test
	public void loginRefusesAShortNumberAndAnEmptyCode() throws Exception {
		Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), LoginByVerifyCodeActivity.class));
		withText(screen, "请输入手机号").setText("1390000");
		withText(screen, "获取验证码").performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		withText(screen, "请输入手机号").setText(newMobile());
		withText(screen, "登录").performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		idle(1);
		assertFalse(loggedIn());
	}

	@Test
	public void guestTapsOnTheMeTabSendToLogin() throws Exception {
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(1);
		assertTrue(AppDriver.visible(tabs) instanceof UserNoLoginFragment);
		withText(tabs, "邀请好友").performClick();
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
		withText(tabs, "意见反馈").performClick();
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
		withText(tabs, "关于我们").performClick();
		assertEquals(0, nextStarted(2).getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
	}

	@Test
	public void theMeTabLogsAnUnverifiedAdvisorInAgainWithTheStoredPassword() throws Exception {
		String mobile = newMobile();
		login(mobile);
		Activity account = open(top(3));
		((android.widget.TextView) account.findViewById(R.id.new_password)).setText("abc12345");
		((android.widget.TextView) account.findViewById(R.id.new_password_commit)).setText("abc12345");
		account.findViewById(R.id.btn_revamp).performClick();
		for (int i = 0; i < 60 && !account.isFinishing(); i++) {
			idle(0.5);
		}
		assertTrue(account.isFinishing());
		String stored = Md5Utils.encrypt("abc12345");
		UserModel before = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		UserModel user = before;
		for (int i = 0; i < 60 && (user == null || user == before); i++) {
			idle(0.5);
			user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		}
		idle(2); // the Me tab's other replies land meanwhile
		String sent = "\"loginName\":\"" + mobile + "\",\"loginPassword\":\"" + stored + "\"";
		assertTrue(AppDriver.serverLog().lines()
				.anyMatch(line -> line.contains("/api/UserLogin/GetUserLogin {") && line.contains(sent) && line.endsWith(" -> 200")));
		assertNotSame(before, user); // the login's reply is the current user
		assertEquals(stored, user.loginPassword);
		assertEquals(stored, FinanceSecretApplication.daoSelectAllUser(RootApplication.getMainSqlService().openConnect()).loginPassword);

		user.token = before.token; // as a Me tab reply sent before the login, landing after it, leaves it
		forgetStarted();
		open(top(10).putExtra(CustomersFuctionFragment.NESSARY_PRAMAS, SearchClientType.clientTypeAll)); // a logged-in request
		for (Intent next = nextStarted(5); next != null; next = nextStarted(2)) {
			assertFalse(LoginByVerifyCodeActivity.class.getName().equals(next.getComponent().getClassName()));
		}
		assertTrue(loggedIn());
	}

	@Test
	public void theMeTabOfAnAdvisorWithNoPasswordSendsNoLogin() throws Exception {
		login(newMobile());
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		ShadowToast.reset();
		((android.view.View) withText(tabs, "我的").getParent()).performClick(); // the tab holds the title
		idle(3);
		assertTrue(AppDriver.visible(tabs) instanceof UserFragment);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(loggedIn());
	}

	@Test
	public void anExpiredSessionLogsOutSilentlyAndAsksToLogIn() throws Exception {
		login(newMobile());
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		while (nextStarted(0.2) != null) {
		}
		FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().token = "expired";
		open(top(10).putExtra(CustomersFuctionFragment.NESSARY_PRAMAS, SearchClientType.clientTypeAll));
		Intent next = nextStarted(10);
		while (next != null && !LoginByVerifyCodeActivity.class.getName().equals(next.getComponent().getClassName())) {
			next = nextStarted(5);
		}
		assertEquals(LoginByVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(loggedIn());
		assertNull(FinanceSecretApplication.daoSelectAllUser(RootApplication.getMainSqlService().openConnect()));
		assertTrue(AppDriver.visible(tabs) instanceof UI2_HomeNoLoginFragment);
	}

	@Test
	public void logoutFromSettingsForgetsTheAdvisorAndShowsTheGuestTabs() throws Exception {
		login(newMobile());
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(2);
		withText(tabs, "设置").performClick();
		Activity settings = open(nextStarted(2));
		settings.findViewById(R.id.layout_exit).performClick();
		for (int i = 0; i < 30 && loggedIn(); i++) {
			idle(0.2);
		}
		idle(1);
		assertFalse(loggedIn());
		assertNull(FinanceSecretApplication.daoSelectAllUser(RootApplication.getMainSqlService().openConnect()));
		assertTrue(settings.isFinishing());
		assertTrue(AppDriver.visible(tabs) instanceof UserNoLoginFragment);
	}

	/** A database whose folder can't be made fails to open with SQLite's error, not a null pointer. */
	@Test(expected = SQLiteException.class)
	public void aDatabaseThatCannotBeOpenedFailsWithSQLitesError() throws Exception {
		File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain");
		assertTrue(plain.createNewFile() || plain.isFile());
		ConfigurationImpl configuration = new ConfigurationImpl();
		configuration.setDbName("other.db");
		configuration.setDbVersion(1);
		configuration.setDbDir(new File(plain, "db").getPath());
		new SQLConnectDefaultFactory(configuration).openConnect();
	}
}
