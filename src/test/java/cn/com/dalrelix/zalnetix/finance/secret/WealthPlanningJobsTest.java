package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;

import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;

/** Area G: wealth planning (jobs-finance.md G1-G11). */
@RunWith(RobolectricTestRunner.class)
public class WealthPlanningJobsTest {

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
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
