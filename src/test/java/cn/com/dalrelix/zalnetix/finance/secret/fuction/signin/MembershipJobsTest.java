package cn.com.dalrelix.zalnetix.finance.secret.fuction.signin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.fragment.UI2_PlanningFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.membership.MembershipTaskListActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.InviteFriendsActivity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.InviteFriendsListActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.AddFinanceTalkActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Coins and tasks: the "earn coins" hub, the daily check-in, the coin history, the task list and invitations. */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobsTest {

	@Before
	public void setUp() {
		AppDriver.app();
	}

	/** The hub (the Me tab's 我的金币) opens the check-in; checking in earns coins once a day, the history (the Me tab's coins) lists them; 去理财 goes to the planning tab. */
	@Test
	public void dailyCheckInEarnsCoins() throws Exception {
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(1);
		AppDriver.forgetStarted();
		AppDriver.withText(tabs, "我的金币").performClick();
		Activity hub = open(nextStarted(2));
		hub.findViewById(R.id.vToSignIn).performClick();
		Intent signIn = nextStarted(2);
		assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());

		Activity page = open(signIn);
		Button button = page.findViewById(R.id.btnSignIn);
		TextView coins = page.findViewById(R.id.tvGold);
		assertEquals("立即签到", button.getText().toString());
		String before = coins.getText().toString();
		button.performClick();
		idle(3);
		assertEquals("已签到", button.getText().toString());
		assertFalse(button.isEnabled());
		assertNotEquals(before, coins.getText().toString());

		tabs.findViewById(R.id.vGold).performClick(); // the Me tab's coins open their history
		Intent toHistory = nextStarted(2);
		assertEquals(GoldActivity.class.getName(), toHistory.getComponent().getClassName());
		Activity history = open(toHistory);
		ListView records = history.findViewById(R.id.lv);
		List<String> texts = new ArrayList<>();
		AppDriver.texts(records, texts);
		assertTrue(texts.toString(), texts.toString().contains("签到"));

		hub.findViewById(R.id.vToFinanceTab).performClick(); // 去理财: the hub closes on the tab screen's planning tab
		assertTrue(hub.isFinishing());
		idle(0.5);
		assertTrue(AppDriver.visible(tabs) instanceof UI2_PlanningFragment);
	}

	/** The task list shows the server's tasks: a task done waits for its award, which its button claims; a task to do takes the advisor to it (here: write a post). */
	@Test
	public void taskListLeadsToTheTask() throws Exception {
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
		long advisor = cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
		AppDriver.call("MemberCenter/UserTaskDone", "{\"param\":{\"taskCategory\":\"AdvisorAuthentication\",\"userId\":" + advisor + "}}"); // the server keeps it done
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), MembershipTaskListActivity.class));
		RecyclerView list = page.findViewById(R.id.rv);
		TextView award = task(list, "完成理财师认证").findViewById(R.id.tvTaskStatus);
		assertEquals("领奖励", award.getText().toString());
		award.performClick();
		for (int i = 0; i < 150 && !"已完成".contentEquals(((TextView) task(list, "完成理财师认证").findViewById(R.id.tvTaskStatus)).getText()); i++) {
			idle(0.2);
		}
		assertEquals("已完成", ((TextView) task(list, "完成理财师认证").findViewById(R.id.tvTaskStatus)).getText().toString());

		TextView post = task(list, "发布一篇理财案例").findViewById(R.id.tvTaskStatus);
		assertEquals("去发布", post.getText().toString());
		post.performClick();
		assertEquals(AddFinanceTalkActivity.class.getName(), nextStarted(2).getComponent().getClassName());
	}

	/** The row of the task list that shows the task, scrolled into view. */
	private static View task(RecyclerView list, String title) {
		List<String> seen = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			idle(0.2);
			View row = list.getLayoutManager().findViewByPosition(i);
			seen.add(row == null ? null : ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
			if (row != null && title.contentEquals(((TextView) row.findViewById(R.id.tvTitle)).getText())) {
				return row;
			}
		}
		throw new AssertionError("the task is not listed: " + title + " in " + seen);
	}

	/** The hub's invite tile shows the advisor's invite code and count from the server, and leads to the invitee list. */
	@Test
	public void inviteFriends() throws Exception {
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
		open(top(68)).findViewById(R.id.vToInviteFriends).performClick();
		Intent invite = nextStarted(2);
		assertEquals(InviteFriendsActivity_UI2.class.getName(), invite.getComponent().getClassName());
		Activity page = open(invite);
		assertFalse(((TextView) page.findViewById(R.id.tvInviteCode)).getText().toString().isEmpty());
		assertEquals("0", ((TextView) page.findViewById(R.id.tvTotalPerson)).getText().toString());
		page.findViewById(R.id.vInvitedList).performClick();
		assertEquals(InviteFriendsListActivity.class.getName(), nextStarted(2).getComponent().getClassName());
	}

	/** A guest who taps the check-in tile is sent to log in. */
	@Test
	public void guestIsSentToLogin() throws Exception {
		open(top(68)).findViewById(R.id.vToSignIn).performClick();
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
	}

	/** The task list as the app opens it, with the button text of the task that shows the title. */
	private static String taskStatus(String title) throws Exception {
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), MembershipTaskListActivity.class));
		return ((TextView) task(page.findViewById(R.id.rv), title).findViewById(R.id.tvTaskStatus)).getText().toString();
	}

	/** Writes a post with the first tag and submits it, as FinanceTalkJobsTest does. */
	private static void post(String title, String text) throws Exception {
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		((android.widget.EditText) page.findViewById(R.id.etTitle)).setText(title);
		((android.widget.EditText) page.findViewById(R.id.etContents)).setText(text);
		page.findViewById(R.id.vAddTagsParent).performClick();
		Intent tagsIntent = nextStarted(2);
		Activity tags = open(tagsIntent);
		((RecyclerView) tags.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
		tags.findViewById(R.id.profile_ok).performClick();
		org.robolectric.Shadows.shadowOf(page).receiveResult(tagsIntent, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(tags).getResultIntent());
		page.findViewById(R.id.profile_ok).performClick();
		for (int i = 0; i < 150 && !page.isFinishing(); i++) {
			idle(0.2);
		}
		AppDriver.forgetStarted();
	}

	/** A post's task is done once a post is published; a refused one leaves it to do. */
	@Test
	public void aPublishedPostDoesItsTask() throws Exception {
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
		post("一只好基金", "这只基金保本稳赚。"); // refused for its text, which the editor sends as HTML codes
		assertEquals("去发布", taskStatus("发布一篇理财案例"));
		post("养老规划要趁早", "三十岁开始每月定投。");
		assertEquals("领奖励", taskStatus("发布一篇理财案例"));
	}

	/** Adding a customer, sending feedback and passing certification in the app each do their task, its award waiting. */
	@Test
	public void whatTheAdvisorDoesDoesItsTask() throws Exception {
		String mobile = AppDriver.newMobile();
		AppDriver.login(mobile);
		idle(2);
		AppDriver.client("任务" + mobile.substring(7));
		Activity feedback = open(top(1));
		((TextView) feedback.findViewById(R.id.content)).setText("希望增加更多产品");
		feedback.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertEquals("领奖励", taskStatus("添加第一位客户"));
		assertEquals("领奖励", taskStatus("提交意见反馈"));

		// the institution and office the profile's pickers save, then the certification applied for on the profile (the Me tab's head)
		long advisor = cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
		AppDriver.call("Users/SaveAdvisorAgency", "{\"param\":{\"userId\":" + advisor + ",\"agencyName\":\"招商银行\"}}");
		AppDriver.call("Users/SaveAdvisorOfficeAddress", "{\"param\":{\"userId\":" + advisor + ",\"officeAddress\":\"北京市中心路10号\"}}");
		AppDriver.login(mobile);
		idle(2);
		assertEquals("去认证", taskStatus("完成理财师认证"));
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(2);
		AppDriver.forgetStarted();
		tabs.findViewById(R.id.click_FrameLayout).performClick();
		open(nextStarted(2)).findViewById(R.id.applyCertification).performClick();
		idle(2);
		assertEquals("领奖励", taskStatus("完成理财师认证"));
	}
}
