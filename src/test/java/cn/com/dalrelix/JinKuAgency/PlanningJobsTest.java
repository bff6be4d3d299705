package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.EduPlanningActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The planning tab's tiles and the client pick they lead to. */
@RunWith(RobolectricTestRunner.class)
public class PlanningJobsTest {

	@Before
	public void start() {
		AppDriver.app();
	}

	static GroupFinanceSecretTabActivity planningTab() throws Exception {
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(2);
		idle(2);
		return tabs;
	}

	@Test
	public void theTilesOfANewAdvisorOpenTheClientPickByPlanType() throws Exception {
		login(newMobile());
		while (nextStarted(0.2) != null) {
		}
		GroupFinanceSecretTabActivity tabs = planningTab();
		tabs.findViewById(R.id.vEducationPlanning).performClick();
		Intent education = nextStarted(2);
		assertEquals(43, education.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		assertEquals(1, education.getIntExtra("planning_type", 0));
		tabs.findViewById(R.id.vWealthHealth).performClick();
		assertEquals(-1, nextStarted(2).getIntExtra("planning_type", 0));

		tabs.findViewById(R.id.vInvestmentPlanning).performClick();
		Dialog name = ShadowDialog.getLatestDialog();
		withText(name.getWindow().getDecorView(), "确定").performClick();
		assertEquals("请输入规划名称", ShadowToast.getTextOfLatestToast());
		withText(name.getWindow().getDecorView(), "规划名称").setText("稳健组合");
		withText(name.getWindow().getDecorView(), "确定").performClick();
		Intent portfolio = nextStarted(2);
		assertEquals(0, portfolio.getIntExtra("planning_type", -9));
		assertEquals("稳健组合", portfolio.getStringExtra("EXTRA_KEY_STRING"));
	}

	@Test
	public void aGuestTappingAPlanTileIsSentToLogin() throws Exception {
		planningTab().findViewById(R.id.vLivePlanning).performClick();
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
	}

	@Test
	public void aClientPickedOrAddedForEducationOpensItsPlan() throws Exception {
		login(newMobile());
		String known = "规划" + newMobile().substring(7);
		CustomersJobsTest.addCustomer(known);
		Intent pick = top(43).putExtra("planning_type", 1);
		Activity select = open(pick);
		ListView list = select.findViewById(R.id.listview);
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ClientCustomerEntity && known.equals(((ClientCustomerEntity) item).fullName)) {
				row = i;
			}
		}
		list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
		Intent plan = nextStarted(2);
		assertEquals(EduPlanningActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals(known, ((ClientCustomerEntity) plan.getSerializableExtra("PARAMS_KEY_CLIENT_ENTITY")).fullName);

		select = open(pick);
		select.findViewById(R.id.fragment_planning_creat_add).performClick();
		Intent add = shadowOfActivity(select).getNextStartedActivityForResult().intent;
		assertEquals(38, add.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity addScreen = open(add);
		String added = "新增" + newMobile().substring(7);
		((TextView) addScreen.findViewById(R.id.text_userinfo_person_name)).setText(added);
		((TextView) addScreen.findViewById(R.id.text_userinfo_person_sex)).setText("女");
		assertEquals(View.GONE, addScreen.findViewById(R.id.fragment_advisor_sure).getVisibility());
		addScreen.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertTrue(addScreen.isFinishing());
		org.robolectric.shadows.ShadowActivity result = shadowOfActivity(addScreen);
		shadowOfActivity(select).receiveResult(add, result.getResultCode(), result.getResultIntent());
		Intent addedPlan = nextStarted(2);
		assertEquals(EduPlanningActivity.class.getName(), addedPlan.getComponent().getClassName());
		assertEquals(added, ((ClientCustomerEntity) addedPlan.getSerializableExtra("PARAMS_KEY_CLIENT_ENTITY")).fullName);
	}

	@Test
	public void anEmptyPlanListSaysSoAndCreatesThroughTheClientPick() throws Exception {
		login(newMobile());
		while (nextStarted(0.2) != null) {
		}
		Activity list = open(top(66).putExtra("planning_type", 2));
		idle(2);
		assertEquals(View.VISIBLE, list.findViewById(R.id.layout_null_info).getVisibility());
		list.findViewById(R.id.profile_ok).performClick();
		Intent create = nextStarted(2);
		assertEquals(43, create.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		assertEquals(2, create.getIntExtra("planning_type", 0));
	}

	@Test
	public void aClientRowsPlanButtonAsksForTargetsThenOpensTheThreeSteps() throws Exception {
		login(newMobile());
		String name = "目标" + newMobile().substring(7);
		CustomersJobsTest.addCustomer(name);
		ListView list = CustomersJobsTest.clientList(cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType.clientTypeAll);
		int row = CustomersJobsTest.names(list).indexOf(name);
		list.getChildAt(row).findViewById(2131297647).performClick();
		Intent targets = nextStarted(2);
		assertEquals(44, targets.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity message = open(targets);
		message.findViewById(R.id.profile_ok).performClick();
		assertEquals("请选择或填入理财目标！", ShadowToast.getTextOfLatestToast());
		((TextView) message.findViewById(R.id.inputInMessage)).setText("子女教育");
		idle(1.2);
		message.findViewById(R.id.profile_ok).performClick();
		Intent steps = nextStarted(2);
		assertEquals(59, steps.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity plan = open(steps);
		assertTrue(AppDriver.visible((android.support.v4.app.FragmentActivity) plan)
				instanceof cn.com.dalrelix.JinKuAgency.fragment.fuctions.UI2_FinancialPlanFuctionFragment);
	}

	static org.robolectric.shadows.ShadowActivity shadowOfActivity(Activity activity) {
		return org.robolectric.Shadows.shadowOf(activity);
	}
}
