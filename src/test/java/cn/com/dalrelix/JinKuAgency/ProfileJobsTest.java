package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretChoosePicActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.fuction.profile.GroupPersonFragment;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab and the advisor's own profile: the head card, the profile page, the signature. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
	private String mobile;

	@Before
	public void start() throws Exception {
		AppDriver.app();
		mobile = newMobile();
		login(mobile);
		while (nextStarted(0.2) != null) {
		}
	}

	/** The profile page as the Me tab's head card opens it. */
	static FragmentActivity profile() throws Exception {
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(2);
		tabs.findViewById(R.id.click_FrameLayout).performClick();
		Intent head = nextStarted(2);
		assertEquals(GroupFinanceSecretChoosePicActivity.class.getName(), head.getComponent().getClassName());
		assertEquals(5, head.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		FragmentActivity page = (FragmentActivity) open(head);
		idle(1);
		return page;
	}

	@Test
	public void theMeTabShowsTheAdvisorAndItsHeadOpensTheProfile() throws Exception {
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(2);
		String name = "用户" + mobile.substring(7);
		assertEquals(name, ((TextView) tabs.findViewById(R.id.userLoginDescrible)).getText().toString());

		FragmentActivity page = profile();
		assertTrue(AppDriver.visible(page) instanceof GroupPersonFragment);
		assertEquals(name, ((TextView) page.findViewById(R.id.text_userinfo_person_name)).getText().toString());
	}

	@Test
	public void aSignatureIsRequiredThenSavedAndShownOnTheProfile() throws Exception {
		FragmentActivity page = profile();
		page.findViewById(R.id.personalSignatureLayout).performClick();
		Intent edit = nextStarted(2);
		assertEquals(58, edit.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity signature = open(edit);
		signature.findViewById(R.id.profile_ok).performClick();
		assertEquals("请输入个性签名", ShadowToast.getTextOfLatestToast());
		String words = "专注养老规划" + mobile.substring(9);
		((TextView) signature.findViewById(R.id.content)).setText(words);
		signature.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertTrue(signature.isFinishing());

		FragmentActivity again = profile();
		assertEquals(words, ((TextView) again.findViewById(R.id.personalSignatureText)).getText().toString());
	}
}
