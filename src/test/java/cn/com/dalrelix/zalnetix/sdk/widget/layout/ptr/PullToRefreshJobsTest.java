package cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.rows;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pull-to-refresh as the product lists use it: a finger pulling the list down fetches it again. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshJobsTest {

	private static PtrFrameLayout shownFrame(View view) {
		if (view instanceof PtrFrameLayout && view.isShown()) {
			return (PtrFrameLayout) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				PtrFrameLayout found = shownFrame(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void pull(View frame) {
		long t = SystemClock.uptimeMillis();
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 100; y <= 800; y += 100) {
			frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
	}

	@Test
	public void pullingTheLibraryDownShowsWhatTheServerNowHolds() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		AppDriver.nextStarted(1);
		Activity home = open(top(69));
		home.findViewById(R.id.radio_right2).performClick();
		idle(2);
		View library = home.getWindow().getDecorView();
		assertFalse(rows(library).toString().contains("中信信托稳盈1号"));

		// the product goes into the library elsewhere (another device, say), so this screen hears nothing of it
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.put("awbProductId", "301");
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(sender);
		request.code = RootApplication.getFingerPrint();
		new CollectProductNetRecevier().netAddToProductLibilary(home, request, new NetResopnseImplListener());
		idle(2);
		assertFalse(rows(library).toString().contains("中信信托稳盈1号"));

		pull(shownFrame(library));
		idle(2);
		assertTrue(rows(library).toString(), rows(library).toString().contains("中信信托稳盈1号"));
	}
}
