package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamNewActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Area H: the wealth exam of a client picked on the planning's customer list (jobs-finance.md H1-H4). */
@RunWith(RobolectricTestRunner.class)
public class WealthExamJobsTest {
	private ClientCustomerEntity client;

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		client = AppDriver.client("客户" + AppDriver.newMobile().substring(7));
	}

	/** H1: a client with no exam data (FinancialData/GetFinancialDataByClientId) gets the exam form for that client. */
	@Test
	public void aClientWithoutDataGetsTheExamForm() throws Exception {
		Intent exam = AppDriver.pickClient(-1, client.fullName);
		assertEquals(WealthExamNewActivity.class.getName(), exam.getComponent().getClassName());
		assertEquals((long) client.id, exam.getLongExtra("FinaceExaminationActivity_CliectId", 0));
		Activity form = open(exam);
		idle(2);
		assertNotNull(AppDriver.withText(form, "财务体检"));
	}
}
