package cn.com.dalrelix.JinKuAgency;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretGuideActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretStartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The manifest's Application and launcher: a first run asks for consent, then opens the guide. */
	@Test
	public void firstRunAsksConsentThenOpensTheGuide() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GroupFinanceSecretApplication);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GroupFinanceSecretStartActivity.class.getName(), launch.getComponent().getClassName());

		Robolectric.buildActivity(GroupFinanceSecretStartActivity.class, launch).setup();
		Dialog consent = ShadowDialog.getLatestDialog();
		assertTrue(consent.isShowing());
		consent.findViewById(R.id.vConfirm).performClick();

		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
			Thread.sleep(50); // the update check runs on its own thread
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(GroupFinanceSecretGuideActivity.class.getName(), next.getComponent().getClassName());
	}
}
