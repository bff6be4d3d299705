package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupWorksEditActivity;
import cn.com.dalrelix.JinKuAgency.fragment.ProductsFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UI2_HomeFragment;
import cn.com.dalrelix.JinKuAgency.fragment.UI2_PlanningFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationListFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab for an advisor and for a guest, the day schedule it opens and the products page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Before
	public void start() {
		AppDriver.app();
	}

	static GroupFinanceSecretTabActivity tabs() throws Exception {
		return (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
	}

	@Test
	public void aDayOfTheWeekStripOpensItsScheduleWhereANewWorkIsListed() throws Exception {
		login(newMobile());
		String client = "最近" + newMobile().substring(7);
		CustomersJobsTest.addCustomer(client);
		while (nextStarted(0.2) != null) {
		}
		GroupFinanceSecretTabActivity tabs = tabs();
		assertTrue(AppDriver.visible(tabs) instanceof UI2_HomeFragment);
		// the home asks as the device: the server answers the advisor logged in on it, with the summary and the latest client
		android.view.View home = AppDriver.visible(tabs).getView();
		TextView latest = home.findViewById(R.id.name);
		for (int i = 0; i < 150 && !client.contentEquals(latest.getText()); i++) {
			idle(0.2);
		}
		assertEquals(client, latest.getText().toString());
		assertEquals("1", ((TextView) home.findViewById(R.id.tv_total_clients)).getText().toString());
		// each summary value stands with its word, on screen as the home opens
		int[] values = {R.id.tv_total_clients, R.id.tv_finance_planning, R.id.tv_total_assets, R.id.tv_total_coins};
		String[] words = {"客户", "方案", "总资产", "金币"};
		for (int i = 0; i < values.length; i++) {
			android.view.View value = home.findViewById(values[i]);
			List<String> shown = new ArrayList<>();
			AppDriver.texts((android.view.View) value.getParent(), shown);
			assertTrue(shown.toString(), shown.contains(words[i]));
			assertTrue(words[i], value.getGlobalVisibleRect(new android.graphics.Rect()));
		}
		AppDriver.withText(home, "宏观").performClick();
		String news = AppDriver.rows(home).toString();
		assertTrue(news, news.contains("阅读量 12.7k")); // the news with their read counts
		home.findViewById(R.id.tv_total_clients).performClick();
		assertEquals(10, nextStarted(2).getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		((android.view.ViewGroup) AppDriver.visible(tabs).getView().findViewById(R.id.weeks)).getChildAt(0).performClick();
		Intent day = nextStarted(2);
		assertEquals(20, day.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		assertTrue(day.getSerializableExtra(ReservationListFragment.Option_PRAMAS) instanceof Calendar);
		Activity schedule = open(day);

		schedule.findViewById(R.id.profile_image_ok).performClick();
		Intent add = nextStarted(2);
		assertEquals(GroupWorksEditActivity.class.getName(), add.getComponent().getClassName());
		Activity work = open(add);
		String subject = "拜访" + newMobile().substring(7);
		AppDriver.withText(work, "请输入主题").setText(subject);
		work.findViewById(R.id.profile_ok).performClick();
		assertEquals("请填写主题、开始时间和结束时间", ShadowToast.getTextOfLatestToast());
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 8);
		((TextView) work.findViewById(R.id.end_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(today.getTime()));
		work.findViewById(R.id.profile_ok).performClick();
		assertEquals("开始时间应该小于结束时间", ShadowToast.getTextOfLatestToast());
		today.set(Calendar.HOUR_OF_DAY, 10);
		((TextView) work.findViewById(R.id.end_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(today.getTime()));
		work.findViewById(R.id.profile_ok).performClick();
		idle(3);
		assertTrue(work.isFinishing());
		List<String> texts = new ArrayList<>();
		AppDriver.texts(schedule.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.contains(subject));
	}

	@Test
	public void theGuestHomeOpensProductsFindingAndPlanningAndSendsTheRestToLogin() throws Exception {
		GroupFinanceSecretTabActivity tabs = tabs();
		tabs.findViewById(R.id.v_products).performClick();
		Intent products = nextStarted(2);
		assertEquals(69, products.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		tabs.findViewById(R.id.v_find_client).performClick();
		assertEquals(55, nextStarted(2).getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		tabs.findViewById(R.id.iv_message).performClick();
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
		tabs.findViewById(R.id.v_gold).performClick();
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
		tabs.findViewById(R.id.v_dingzhi).performClick();
		idle(1);
		assertTrue(AppDriver.visible(tabs) instanceof UI2_PlanningFragment);

		android.support.v4.app.FragmentActivity page = (android.support.v4.app.FragmentActivity) open(products);
		assertTrue(AppDriver.visible(page) instanceof ProductsFragment);
		List<String> texts = new ArrayList<>();
		AppDriver.texts(page.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.size() > 3);
	}
}
