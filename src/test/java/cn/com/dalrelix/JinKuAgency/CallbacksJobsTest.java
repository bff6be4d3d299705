package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretStartActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationListFragment2;
import cn.com.dalrelix.JinKuAgency.fuction.push.GroupFinanceSecretPushMessageService;
import cn.com.dalrelix.JinKuAgency.wxapi.QQEntryActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderService;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What comes into the app from outside its screens: QQ's return, a chat row's jump, a push, a location fix, the APK downloader's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class CallbacksJobsTest {

	@Before
	public void start() {
		AppDriver.app();
	}

	@Test
	public void returningFromQqOpensTheTabs() throws Exception {
		Activity entry = open(new Intent(RuntimeEnvironment.getApplication(), QQEntryActivity.class));
		assertEquals(GroupFinanceSecretTabActivity.class.getName(), nextStarted(2).getComponent().getClassName());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void aChatRowsAvatarOpensAllTheClientsInfo() throws Exception {
		AppDriver.login(newMobile());
		String name = "聊天" + newMobile().substring(7);
		while (nextStarted(0.2) != null) {
		}
		CustomersJobsTest.addCustomer(name);
		Activity list = open(AppDriver.top(10).putExtra(cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersFuctionFragment.NESSARY_PRAMAS, SearchClientType.clientTypeAll));
		idle(2);
		ClientCustomerEntity client = CustomersJobsTest.customer((android.widget.ListView) list.findViewById(R.id.stickyList), name);

		// The chat row finds the jump by name, as BaseChatRow does.
		Method jump = Class.forName("cn.com.dalrelix.JinKuAgency.invoke.GoCustomerDetailControl").getMethod("goToPage", Context.class, Long.class);
		jump.invoke(null, list, client.id);
		Intent all = nextStarted(5);
		assertEquals(48, all.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity info = open(all);
		java.util.List<String> texts = new java.util.ArrayList<>();
		AppDriver.texts(info.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.contains(name));
	}

	@Test
	public void tappingAReservationPushOpensTheReservationListRunningOrNot() throws Exception {
		AppDriver.login(newMobile());
		AppDriver.forgetStarted();
		Context app = RuntimeEnvironment.getApplication();
		String push = "{\"type\":\"3\",\"description\":\"客户预约理财师\"}";
		// Running, the tabs shown: the tap brings them forward, and they open the list.
		ActivityController<GroupFinanceSecretTabActivity> tabs = Robolectric.buildActivity(GroupFinanceSecretTabActivity.class).setup();
		new GroupFinanceSecretPushMessageService().onNotificationClicked(app, "新预约", "客户预约理财师", push);
		Intent front = nextStarted(5);
		assertEquals(GroupFinanceSecretTabActivity.class.getName(), front.getComponent().getClassName());
		tabs.newIntent(front);
		assertReservationList(nextStarted(2));

		// Not running: the tap starts the app, whose start screen hands the list on to the tabs.
		FinanceSecretApplication.mApplication.getConfig().put("isFirstRun", false); // past the guide
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new java.util.ArrayList<>());
		new GroupFinanceSecretPushMessageService().onNotificationClicked(app, "新预约", "客户预约理财师", push);
		Intent launch = nextStarted(5);
		assertEquals(GroupFinanceSecretStartActivity.class.getName(), launch.getComponent().getClassName());
		open(launch);
		Intent main = nextStarted(10);
		assertEquals(GroupFinanceSecretTabActivity.class.getName(), main.getComponent().getClassName());
		open(main);
		assertReservationList(nextStarted(2));
	}

	private static void assertReservationList(Intent intent) throws Exception {
		assertEquals(20, intent.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		assertTrue(AppDriver.visible((FragmentActivity) open(intent)) instanceof ReservationListFragment2);
	}

	@Test
	public void theCityPickerShowsTheCityTheAppLocated() throws Exception {
		System.setProperty("baidu.location.latitude", "32.06");
		System.setProperty("baidu.location.longitude", "118.79");
		System.setProperty("baidu.location.city", "南京");
		try {
			AppDriver.login(newMobile());
			AppDriver.forgetStarted();
			Activity page = ProfileJobsTest.morePage();
			org.robolectric.shadows.ShadowActivity.IntentForResult picker = null;
			for (int i = 0; i < 150 && picker == null; i++) { // the page answers no tap before the details came
				page.findViewById(R.id.city_layout).performClick();
				idle(0.2);
				picker = shadowOf(page).getNextStartedActivityForResult();
			}
			assertEquals(6, picker.intent.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
			Activity cities = open(picker.intent);
			android.widget.TextView located = cities.findViewById(R.id.locationing);
			for (int i = 0; i < 80 && !"南京".contentEquals(located.getText()); i++) {
				idle(0.2); // the app's client reports every few seconds
			}
			assertEquals("南京", located.getText().toString());
			assertEquals("南京", FinanceSecretApplication.getmApplication().city);
		} finally {
			System.clearProperty("baidu.location.latitude");
			System.clearProperty("baidu.location.longitude");
			System.clearProperty("baidu.location.city");
		}
	}

	@Test
	public void theDownloadersBroadcastsShowTheApksProgress() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent progress = new Intent(DownloaderService.getActionBroadcast()).putExtra("action.request.downloader.param", "Advisor")
				.putExtra("status", 1).putExtra("currentsize", 512L).putExtra("totalsize", 2048L);
		app.sendBroadcast(progress);
		idle(0.5);
		assertEquals("正在下载新版本：25%", title(notifications));
		app.sendBroadcast(new Intent(DownloaderService.getActionBroadcast()).putExtra("action.request.downloader.param", "Advisor")
				.putExtra("status", 2));
		idle(0.5);
		// A finished download takes its notification away.
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		// A broadcast for another kind of user's download is not this app's.
		app.sendBroadcast(new Intent(DownloaderService.getActionBroadcast()).putExtra("action.request.downloader.param", "Client")
				.putExtra("status", 1).putExtra("currentsize", 1L).putExtra("totalsize", 2L));
		idle(0.5);
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	static String title(NotificationManager notifications) {
		return shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}
}
