package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab's functions: inviting friends and the asset summary. */
@RunWith(RobolectricTestRunner.class)
public class MeFunctionsJobsTest {

	@Before
	public void start() throws Exception {
		AppDriver.app();
		login(newMobile());
		while (nextStarted(0.2) != null) {
		}
	}

	@Test
	public void anInviteIsSharedThroughTheChosenApp() throws Exception {
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(1);
		withText(tabs, "邀请好友").performClick();
		Intent invite = nextStarted(2);
		assertEquals(46, invite.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity page = open(invite);
		assertTrue(withText(page, "邀请理财师").getHeight() > 0);
		((android.view.View) withText(page, "邀请客户").getParent()).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		GridView targets = share.findViewById(R.id.gistView);
		int qq = -1;
		for (int i = 0; i < targets.getAdapter().getCount(); i++) {
			if (String.valueOf(targets.getAdapter().getItem(i)).contains("QQ好友")) {
				qq = i;
			}
		}
		targets.performItemClick(targets.getChildAt(qq), qq, qq);
		idle(2);
		// The QQ stand-in answers that QQ is not installed; the app reports the failed share.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
		// WeChat, which is not installed here, is asked for first and the person told
		((android.view.View) withText(page, "邀请客户").getParent()).performClick();
		targets = ShadowDialog.getLatestDialog().findViewById(R.id.gistView);
		for (int i = 0; i < targets.getAdapter().getCount(); i++) {
			if (String.valueOf(targets.getAdapter().getItem(i)).contains("微信")) {
				targets.performItemClick(targets.getChildAt(i), i, i);
			}
		}
		idle(2);
		assertEquals("未检测到微信客户端", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAssetSummaryCountsTheAdvisorsCustomers() throws Exception {
		CustomersJobsTest.addCustomer("资产" + newMobile().substring(7));
		Activity summary = open(top(24));
		idle(2);
		List<String> texts = new ArrayList<>();
		AppDriver.texts(summary.getWindow().getDecorView(), texts);
		int at = texts.indexOf("客户总数");
		assertTrue(texts.toString(), at > 0);
		assertEquals(texts.toString(), "1人", texts.get(at - 1));
	}

	/** 潜在客户总数 counts the customers not yet formal. */
	@Test
	public void theAssetSummaryCountsTheProspects() throws Exception {
		String formal = "正式" + newMobile().substring(7);
		CustomersJobsTest.addCustomer(formal);
		CustomersJobsTest.addCustomer("潜在" + newMobile().substring(7));
		long advisor = cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
		AppDriver.call("Clients/GetChangeClientToFormal", "{\"param\":{\"userId\":" + advisor + ",\"clientId\":"
				+ CustomersJobsTest.customer(CustomersJobsTest.clientList(cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType.clientTypeAll), formal).id + "}}");
		Activity summary = open(top(24));
		idle(2);
		List<String> texts = new ArrayList<>();
		AppDriver.texts(summary.getWindow().getDecorView(), texts);
		assertEquals(texts.toString(), "2人", texts.get(texts.indexOf("客户总数") - 1));
		assertEquals(texts.toString(), "1人", texts.get(texts.indexOf("潜在客户总数") - 1));
	}
}
