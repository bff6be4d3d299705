package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.JinKuAgency.entity.ClientWarningSetEntity;
import cn.com.dalrelix.zalnetix.finance.secret.WealthPlanningJobsTest;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alert settings as the Me tab opens them: client-account alerts added, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AlertsJobsTest {

	@Before
	public void start() throws Exception {
		AppDriver.app();
		login(newMobile());
		while (nextStarted(0.2) != null) {
		}
	}

	static List<String> alertNames(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ClientWarningSetEntity) {
				names.add(((ClientWarningSetEntity) item).fullName);
			}
		}
		return names;
	}

	@Test
	public void aClientAlertIsAddedOpensItsThresholdsAndIsDeleted() throws Exception {
		String name = "预警" + newMobile().substring(7);
		CustomersJobsTest.addCustomer(name);
		Activity alerts = open(top(22));
		idle(1);
		alerts.findViewById(2131296419).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(alerts).getNextStartedActivityForResult();
		assertEquals(26, pick.intent.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity select = open(pick.intent);
		idle(1);
		ListView clients = CustomersJobsTest.firstList(select.getWindow().getDecorView());
		int row = -1;
		for (int i = 0; i < clients.getAdapter().getCount(); i++) {
			Object item = clients.getAdapter().getItem(i);
			if (item instanceof ClientCustomerEntity && name.equals(((ClientCustomerEntity) item).fullName)) {
				row = i;
			}
		}
		clients.performItemClick(clients.getChildAt(row), row, clients.getAdapter().getItemId(row));
		assertTrue(select.isFinishing());
		shadowOf(alerts).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		idle(2);

		ListView list = CustomersJobsTest.firstList(alerts.getWindow().getDecorView());
		assertTrue(alertNames(list).toString(), alertNames(list).contains(name));
		int at = alertNames(list).indexOf(name);
		list.performItemClick(list.getChildAt(at), at, list.getAdapter().getItemId(at));
		Intent thresholds = nextStarted(2);
		assertEquals(28, thresholds.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		assertEquals(name, ((ClientWarningSetEntity) thresholds.getSerializableExtra("FuctionWarnSetClinetDataFragment_NESSARY_PARAMS")).fullName);

		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(at), at, list.getAdapter().getItemId(at));
		ShadowDialog.getLatestDialog().findViewById(R.id.delect).performClick();
		idle(2);
		assertTrue(!alertNames(list).contains(name));
		ListView again = CustomersJobsTest.firstList(open(top(22)).getWindow().getDecorView());
		idle(2);
		assertTrue(alertNames(again).toString(), !alertNames(again).contains(name));
	}

	/** Waits for the shown lists of a screen to hold (or, with false, to lose) a row with the given text. */
	static List<String> rowsUntil(Activity activity, String text, boolean held) {
		List<String> rows = AppDriver.rows(activity.getWindow().getDecorView());
		for (int i = 0; i < 150 && rows.toString().contains(text) != held; i++) {
			idle(0.2);
			rows = AppDriver.rows(activity.getWindow().getDecorView());
		}
		return rows;
	}

	/** Turns the wheel of the dialog a row of the alert setting opens. */
	private static void pick(Activity setting, int row, int item) {
		setting.findViewById(row).performClick();
		((cn.com.dalrelix.zalnetix.finance.secret.widget.view.WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelView)).setCurrentItem(item);
		ShadowDialog.getLatestDialog().dismiss();
		idle(0.2);
	}

	@Test
	public void aProductAlertIsAddedItsThresholdsEditedAndItIsDeleted() throws Exception {
		Activity alerts = open(top(22));
		alerts.findViewById(2131297363).performClick();
		idle(2);
		alerts.findViewById(R.id.fragment_add_product).performClick();
		Intent pick = shadowOf(alerts).getNextStartedActivityForResult().intent;
		assertEquals("cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity", pick.getComponent().getClassName());
		assertEquals(1104, pick.getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", -1));
		Activity products = open(pick);
		ListView choices = products.findViewById(R.id.layout_ptoducts_listview);
		for (int i = 0; i < 150 && choices.getAdapter().getCount() < 2; i++) {
			idle(0.2);
		}
		((android.widget.CheckBox) choices.getAdapter().getView(0, null, choices).findViewById(R.id.select_box)).setChecked(true);
		String product = ((cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity) choices.getAdapter().getItem(0)).getFundName();
		products.findViewById(R.id.profile_ok).performClick();
		for (int i = 0; i < 150 && !products.isFinishing(); i++) {
			idle(0.2);
		}
		shadowOf(alerts).receiveResult(pick, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
		String added = rowsUntil(alerts, product, true).toString();
		assertTrue(added, added.contains(product) && added.contains("3个月回报率(%)"));

		AppDriver.clickRow(alerts.getWindow().getDecorView(), product);
		Intent edit = shadowOf(alerts).getNextStartedActivityForResult().intent;
		assertEquals(1109, edit.getIntExtra(AppDriver.FINANCE_INDEX, -1));
		Activity unchanged = open(edit);
		unchanged.findViewById(R.id.profole_return).performClick();
		assertTrue(unchanged.isFinishing() && shadowOf(unchanged).getResultIntent() == null);
		Activity setting = open(edit);
		assertEquals(product, ((android.widget.TextView) setting.findViewById(R.id.title)).getText().toString());
		pick(setting, R.id.layout_type, 1);
		pick(setting, R.id.layout_exceed, 11);
		pick(setting, R.id.layout_under, 7);
		setting.findViewById(R.id.profole_return).performClick();
		for (int i = 0; i < 150 && !setting.isFinishing(); i++) {
			idle(0.2);
		}
		shadowOf(alerts).receiveResult(edit, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
		String changed = rowsUntil(alerts, ">12.0%或<-8.0%", true).toString();
		assertTrue(changed, changed.contains(">12.0%或<-8.0%") && changed.contains("1周回报率(%)"));

		ListView list = alerts.findViewById(R.id.list);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.delect).performClick();
		assertTrue(!rowsUntil(alerts, product, false).toString().contains(product));
		Activity again = open(top(22));
		again.findViewById(2131297363).performClick();
		idle(3);
		assertTrue(!AppDriver.rows(again.getWindow().getDecorView()).toString().contains(product));
	}

	/**
	 * A saved plan whose return has left the bounds of its alert is a proposal alert: the home card's list
	 * shows it for its client, and the alert settings open its bounds, which are kept and listed back.
	 */
	@Test
	public void aPlanWhoseReturnLeftItsBoundsIsAProposalAlert() throws Exception {
		String plan = "预警" + newMobile().substring(7);
		WealthPlanningJobsTest.savePlan(plan);
		// the balanced recipe's year: 15% at 4.5%, 40% at 5.2%, 35% at 18.9%, 10% at 9.5% = 10.32%, over the first bound of 10%
		Activity alerts = open(AppDriver.ftop(3138));
		assertTrue(rowWith(alerts, plan).contains(" 客户"));
		// a tap opens the plan's history simulation of its recipe's last year: 15000 × 1.045 + 40000 × 1.052 + 35000 × 1.189 + 10000 × 1.095 = 110320
		AppDriver.clickRow(alerts.getWindow().getDecorView(), plan);
		Intent history = nextStarted(2);
		assertEquals(3115, history.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity simulation = open(history);
		TextView end = simulation.findViewById(R.id.text_end_earing);
		for (int i = 0; i < 150 && end.getText().length() == 0; i++) {
			idle(0.2);
		}
		assertEquals("110,320.00", end.getText().toString());
		// each product's row: its end value, code, return and start value, and name
		List<String> products = AppDriver.rows(simulation.getWindow().getDecorView());
		assertTrue(products.toString(), products.contains("41,615.00 161725 18.90% 35,000.00 招商白酒指数"));
		Activity settings = open(top(62));
		assertTrue(rowWith(settings, plan).startsWith("10%~-10% "));
		AppDriver.clickRow(settings.getWindow().getDecorView(), plan);
		Intent rate = nextStarted(2);
		assertEquals(64, rate.getIntExtra(AppDriver.FRAGMENT_INDEX, 0));
		Activity thresholds = open(rate);
		List<String> shown = new ArrayList<>();
		AppDriver.texts(thresholds.getWindow().getDecorView(), shown);
		assertEquals("[返回, " + plan + ", 保存, 收益率高于, 10%, 收益率低于, -10%]", shown.toString());

		// bounds of 50% and -50%, as the pickers write them, are kept; 10.32% lies within them, so the plan no longer alerts
		((TextView) thresholds.findViewById(R.id.tv_greater_than)).setText("50%");
		((TextView) thresholds.findViewById(R.id.tv_less_than)).setText("-50%");
		thresholds.findViewById(R.id.ok).performClick();
		for (int i = 0; i < 150 && !thresholds.isFinishing(); i++) {
			idle(0.2);
		}
		assertTrue(rowWith(open(top(62)), plan).startsWith("50%~-50% "));
		Activity after = open(AppDriver.ftop(3138));
		idle(3);
		assertTrue(!AppDriver.rows(after.getWindow().getDecorView()).toString().contains(plan));
	}

	/** The row of a screen's list that shows the text, waiting up to 30 s for the server's answer. */
	static String rowWith(Activity screen, String text) {
		for (int i = 0; i < 150; i++) {
			for (String row : AppDriver.rows(screen.getWindow().getDecorView())) {
				if (row.contains(text)) {
					return row;
				}
			}
			idle(0.2);
		}
		throw new AssertionError("no row shows " + text);
	}
}
