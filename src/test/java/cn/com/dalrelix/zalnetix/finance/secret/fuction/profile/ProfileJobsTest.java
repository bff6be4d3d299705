package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.ftop;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advisor's profile fields, each on the host index that the profile pages send. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
	private String mobile;

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		mobile = AppDriver.newMobile();
	}

	/** The advisor as the server now holds it: logs in again and waits for the reply to replace the cached user. */
	private UserModel relogin() throws Exception {
		AppDriver.login(mobile);
		idle(3);
		return user();
	}

	private UserModel user() {
		return FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
	}

	/** A new nickname is saved on the server (a later login brings it back); an empty one is refused. */
	@Test
	public void editNickname() throws Exception {
		AppDriver.login(mobile);
		Activity screen = open(ftop(1113));
		((android.widget.EditText) screen.findViewById(R.id.person_name)).setText("");
		screen.findViewById(R.id.profile_ok).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		String name = "张" + mobile.substring(7);
		((android.widget.EditText) screen.findViewById(R.id.person_name)).setText(name);
		screen.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertTrue(screen.isFinishing());
		assertEquals(name, user().fullName);
		user().fullName = null;
		assertEquals(name, relogin().fullName);
	}

	/** The chosen gender is saved and handed back to the profile page under "gender". */
	@Test
	public void editGender() throws Exception {
		AppDriver.login(mobile);
		user().gender = "男"; // the stand-in leaves a new advisor's gender out (see requests)
		Activity screen = open(ftop(1112));
		screen.findViewById(R.id.set_girl_layout).performClick();
		screen.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertTrue(screen.isFinishing());
		assertEquals("女", shadowOf(screen).getResultIntent().getStringExtra("gender"));
		user().gender = null;
		assertEquals("女", relogin().gender);
	}

	/** An introduction under 30 characters is refused; a longer one is saved. */
	@Test
	public void editIntroduction() throws Exception {
		AppDriver.login(mobile);
		Activity screen = open(ftop(3134));
		android.widget.EditText text = screen.findViewById(R.id.person_introduction);
		text.setText("十年银行理财经验");
		screen.findViewById(R.id.profile_ok).performClick();
		assertEquals("描述详细有助于客户对你更全面的了解，至少30个字", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		String intro = "十年银行理财经验，擅长家庭资产配置、子女教育与养老规划，服务客户三百余户。" + mobile;
		text.setText(intro);
		screen.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertTrue(screen.isFinishing());
		user().introduction = null;
		assertEquals(intro, relogin().introduction);
	}

	/** The occupation picker needs a choice; the planner's pick goes back to the caller (result 2). */
	@Test
	public void pickOccupation() throws Exception {
		AppDriver.login(mobile);
		Activity screen = open(AppDriver.third(3123));
		idle(2);
		screen.findViewById(R.id.profile_ok).performClick();
		assertEquals("请选择职业后再确定", ShadowToast.getTextOfLatestToast());

		android.widget.ListView list = screen.findViewById(R.id.layout_ptoducts_listview);
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		screen.findViewById(R.id.profile_ok).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(2, shadowOf(screen).getResultCode());
		assertTrue(shadowOf(screen).getResultIntent().getExtras().size() > 0);
	}

	/** A logged-out user who saves is sent to the code login instead. */
	@Test
	public void loggedOutSaveOpensLogin() throws Exception {
		Activity screen = open(ftop(1112));
		screen.findViewById(R.id.profile_ok).performClick();
		Intent next = nextStarted(2);
		assertEquals(LoginByVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
	}
}
