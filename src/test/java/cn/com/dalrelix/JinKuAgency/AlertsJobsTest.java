package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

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

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alert settings (Top#22) as the Me tab opens them: client-account alerts added, opened and deleted. */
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

	@Test
	public void theProductTabAddsThroughTheProductPick() throws Exception {
		Activity alerts = open(top(22));
		alerts.findViewById(2131297363).performClick();
		idle(2);
		alerts.findViewById(R.id.fragment_add_product).performClick();
		Intent pick = shadowOf(alerts).getNextStartedActivityForResult().intent;
		assertEquals("cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity", pick.getComponent().getClassName());
		assertEquals(1104, pick.getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", -1));
	}
}
