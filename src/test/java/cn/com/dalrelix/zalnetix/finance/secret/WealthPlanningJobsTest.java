package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Area G: wealth planning (jobs-finance.md G1-G11). */
@RunWith(RobolectricTestRunner.class)
public class WealthPlanningJobsTest {

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
	}

	/** G1: the wealth goal (2nd#1101), reached from the risk level, asks for the target, then the period, before it predicts. */
	@Test
	public void goalAsksForTargetThenPeriod() throws Exception {
		ClientCustomerEntity client = AppDriver.client("客户" + AppDriver.newMobile().substring(7));
		Activity risk = open(AppDriver.pickClient(0, client.fullName));
		idle(2);
		RiskJobsTest.pickMiddleLevel(risk);
		risk.findViewById(R.id.rist_next).performClick();
		Activity goal = open(nextStarted(2));
		idle(2);
		goal.findViewById(R.id.btn_prediction_recommend).performClick();
		assertNull(nextStarted(1));
		assertEquals(goal.getString(R.string.fragment_predicition_info_tager), ShadowToast.getTextOfLatestToast());

		goal.findViewById(R.id.edit_predicition_tager_solid).performClick();
		((TextView) goal.findViewById(R.id.edit_predicition_tager)).setText("1000000");
		goal.findViewById(R.id.btn_prediction_recommend).setEnabled(true);
		goal.findViewById(R.id.btn_prediction_recommend).performClick();
		assertNull(nextStarted(1));
		assertEquals(goal.getString(R.string.fragment_predicition_info_time), ShadowToast.getTextOfLatestToast());
	}

	/** G2: the return calculator (G#29, from the planning home) gives the yearly rate that grows the sum to the target; an empty field gives 0. */
	@Test
	public void calculatorGivesTheNeededRate() throws Exception {
		Activity calc = open(AppDriver.top(29));
		((TextView) calc.findViewById(R.id.text_investamount)).setText("10000");
		((TextView) calc.findViewById(R.id.text_finance_tager)).setText("12100");
		((TextView) calc.findViewById(R.id.text_cacl_month)).setText("24");
		TextView rate = calc.findViewById(R.id.text_earing);
		assertEquals("10.00", rate.getText().toString());
		((TextView) calc.findViewById(R.id.text_cacl_month)).setText("");
		assertEquals("0.00", rate.getText().toString());
	}
}
