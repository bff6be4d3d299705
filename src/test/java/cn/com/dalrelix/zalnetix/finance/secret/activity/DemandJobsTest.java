package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsDetailRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FinanceDemandListActivity;

import unnamed.FinanceDemandSolutionAdapter;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finance demands: a demand posted from the demand list is released to the server and listed. */
@RunWith(RobolectricTestRunner.class)
public class DemandJobsTest {

	private String mobile;

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		mobile = AppDriver.newMobile();
		AppDriver.login(mobile);
		idle(2);
		AppDriver.forgetStarted();
	}

	private static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			collect(list.getAdapter().getView(i, null, list), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** Submit stays off until the demand is described; a released demand shows in the demand list. */
	@Test
	public void postDemand() throws Exception {
		Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), FinanceDemandListActivity.class);
		open(listIntent).findViewById(R.id.vCreateDemand).performClick();
		Intent create = nextStarted(2);
		assertEquals(CreateFinanceDemandActivity.class.getName(), create.getComponent().getClassName());

		Activity page = open(create);
		EditText description = page.findViewById(R.id.etFinanceDemand);
		description.setText("x");
		description.setText("");
		assertFalse(page.findViewById(R.id.vSubmit).isEnabled());
		String text = "想为孩子做一份教育金规划 " + System.nanoTime();
		description.setText(text);
		assertTrue(page.findViewById(R.id.vSubmit).isEnabled());
		page.findViewById(R.id.vSubmit).performClick();
		idle(2);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());

		Activity list = open(listIntent);
		idle(1);
		assertTrue(rows((ListView) list.findViewById(R.id.lv)).contains(text));

		// another advisor bids: the need stays open, so its row opens the detail, which shows its type and lists a comment
		ListView lv = list.findViewById(R.id.lv);
		String id = null;
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object item = lv.getAdapter().getItem(i);
			if (item instanceof GetFinancialNeedsListRecevier.FinanceDemandEntity && text.equals(((GetFinancialNeedsListRecevier.FinanceDemandEntity) item).description)) {
				id = ((GetFinancialNeedsListRecevier.FinanceDemandEntity) item).id;
			}
		}
		String other = AppDriver.newMobile();
		AppDriver.call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + other + "\",\"userType\":\"Advisor\"}}");
		String token = AppDriver.call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + other + "\",\"authCode\":\""
				+ AppDriver.smsCode(other) + "\",\"userType\":\"Advisor\"}}").get("token").getAsString();
		AppDriver.call("FinancialNeeds/BidFinancialNeeds", "{\"param\":{\"id\":\"" + id + "\",\"planName\":\"教育金方案\"},\"account\":\""
				+ other + "\",\"token\":\"" + token + "\"}");
		list = open(listIntent);
		idle(1);
		AppDriver.clickRow(list.getWindow().getDecorView(), text);
		Intent detail = nextStarted(2);
		assertEquals(FinanceDemandDetailActivity.class.getName(), detail.getComponent().getClassName());
		Activity shown = open(detail);
		for (int i = 0; i < 150 && AppDriver.withText(shown, "资产配置") == null; i++) {
			idle(0.2);
		}
		assertTrue(AppDriver.withText(shown, "资产配置") != null);
		android.widget.RadioGroup detailTabs = shown.findViewById(R.id.rg);
		detailTabs.check(detailTabs.getChildAt(1).getId()); // the comments
		shown.findViewById(R.id.tvComment).performClick();
		android.app.Dialog comment = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((EditText) comment.findViewById(R.id.dialog_comment_et)).setText("预算大概多少");
		comment.findViewById(R.id.dialog_comment_bt).performClick();
		for (int i = 0; i < 150 && !rows((ListView) shown.findViewById(R.id.listView)).contains("预算大概多少"); i++) {
			idle(0.2);
		}
		assertTrue(rows((ListView) shown.findViewById(R.id.listView)).contains("预算大概多少"));

		// logged out, a guest finds it from the needs on the home tab
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(1);
		AppDriver.withText(tabs, "设置").performClick();
		open(nextStarted(2)).findViewById(R.id.layout_exit).performClick();
		for (int i = 0; i < 30 && AppDriver.loggedIn(); i++) {
			idle(0.2);
		}
		tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		for (int i = 0; i < 50 && tabs.findViewById(R.id.tvMore) == null; i++) {
			idle(0.2);
		}
		AppDriver.forgetStarted();
		tabs.findViewById(R.id.tvMore).performClick();
		Activity guestList = open(nextStarted(2));
		assertEquals(FinanceDemandListActivity.class, guestList.getClass());
		for (int i = 0; i < 50 && !rows((ListView) guestList.findViewById(R.id.lv)).contains(text); i++) {
			idle(0.2);
		}
		assertTrue(rows((ListView) guestList.findViewById(R.id.lv)).contains(text));
	}

	/** A like whose undo the server refuses (the login ended) leaves the like tappable again. */
	@Test
	public void aRefusedUnlikeLeavesTheLikeTappable() throws Exception {
		String investor = AppDriver.newMobile();
		AppDriver.call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + investor + "\",\"userType\":\"Client\"}}");
		String token = AppDriver.call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + investor + "\",\"authCode\":\""
				+ AppDriver.smsCode(investor) + "\",\"userType\":\"Client\"}}").get("token").getAsString();
		String text = "想做养老规划 " + System.nanoTime();
		AppDriver.call("FinancialNeeds/ReleaseFinancialNeeds", "{\"param\":{\"description\":\"" + text + "\"},\"account\":\""
				+ investor + "\",\"token\":\"" + token + "\"}");
		Activity list = open(new Intent(RuntimeEnvironment.getApplication(), FinanceDemandListActivity.class));
		idle(1);
		android.widget.CheckedTextView like = AppDriver.row(list.getWindow().getDecorView(), text).findViewById(R.id.tvLike);
		like.performClick();
		for (int i = 0; i < 50 && !like.isEnabled(); i++) {
			idle(0.2);
		}
		assertTrue(like.isChecked() && like.isEnabled());
		AppDriver.call("UserLogin/GetUserLoginOut", "{\"param\":{\"loginName\":\"" + mobile + "\"}}");
		like.performClick();
		idle(3);
		assertTrue(like.isEnabled());
	}

	/** A solution row that showed a platform solution's edit icon shows the consult image again when it is reused for another advisor's solution. */
	@Test
	public void aReusedSolutionRowShowsConsultAgain() throws Exception {
		GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity demand = new GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity();
		demand.type = "education";
		demand.solution = new ArrayList<>();
		for (boolean platform : new boolean[] {true, false}) {
			GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity.SolutionBean solution = new GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity.SolutionBean();
			solution.isPlannerPlatform = platform;
			solution.description = "方案";
			demand.solution.add(solution);
		}
		Activity page = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(page);
		FinanceDemandSolutionAdapter adapter = new FinanceDemandSolutionAdapter(page, demand);
		View row = adapter.getView(0, null, list);
		adapter.getView(1, row, list); // the list reuses the row
		android.widget.ImageView consult = row.findViewById(R.id.vConsult);
		assertEquals(R.drawable.res_image, org.robolectric.Shadows.shadowOf(consult.getDrawable()).getCreatedFromResId());
	}
}
