package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.rows;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking products for the advisor's library: the library's add button opens the chooser (request 1235). */
@RunWith(RobolectricTestRunner.class)
public class ChooseProductsJobsTest {
	private Activity home;
	private Activity chooser;

	@Before
	public void start() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		nextStarted(1);
		home = open(top(69));
		home.findViewById(R.id.radio_right2).performClick();
		idle(2);
		withText(home, "添加").performClick();
		chooser = open(nextStarted(2));
	}

	@Test
	public void confirmingWithNothingChosenStaysOnTheChooser() {
		chooser.findViewById(R.id.profile_ok).performClick();
		assertFalse(chooser.isFinishing());
	}

	@Test
	public void chosenProductsGoIntoTheLibrary() throws Exception {
		AppDriver.row(chooser.getWindow().getDecorView(), "易达中小盘股票").findViewById(R.id.select_box).performClick();
		chooser.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertTrue(chooser.isFinishing());

		Activity again = open(top(69));
		again.findViewById(R.id.radio_right2).performClick();
		idle(2);
		assertTrue(rows(again.getWindow().getDecorView()).toString(), rows(again.getWindow().getDecorView()).toString().contains("易达中小盘股票"));
	}
}
