package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretAnimationControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.widget.CenterTransparentView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wealth exam of a client picked on the planning's customer list. */
@RunWith(RobolectricTestRunner.class)
public class WealthExamJobsTest {
	private ClientCustomerEntity client;

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		client = AppDriver.client("客户" + AppDriver.newMobile().substring(7));
	}

	/** A client with no exam data (FinancialData/GetFinancialDataByClientId) gets the exam form for that client. */
	@Test
	public void aClientWithoutDataGetsTheExamForm() throws Exception {
		Intent exam = AppDriver.pickClient(-1, client.fullName);
		assertEquals(WealthExamNewActivity.class.getName(), exam.getComponent().getClassName());
		assertEquals((long) client.id, exam.getLongExtra("FinaceExaminationActivity_CliectId", 0));
		Activity form = open(exam);
		for (int i = 0; i < 50 && !form.findViewById(R.id.tvConfirm).isEnabled(); i++) {
			idle(0.2);
		}
		assertNotNull(AppDriver.withText(form, "财务体检"));
		for (int i = 0; i < 50 && AppDriver.rows(form.getWindow().getDecorView()).isEmpty(); i++) {
			idle(0.2);
		}
		assertEquals(5, AppDriver.rows(form.getWindow().getDecorView()).size()); // the asset tab lists the five asset types
		assertTrue(form.findViewById(R.id.tvConfirm).isEnabled());
		// A row opens the keypad; its 诊断 hands the typed amount back and the form submits it to the waiting screen.
		AppDriver.clickRow(form.getWindow().getDecorView(), "存款");
		Intent keypadIntent = AppDriver.nextStarted(5);
		Activity keypad = open(keypadIntent);
		View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int key : new int[]{R.id.id3, R.id.id0, R.id.ok}) {
			keys.findViewById(key).performClick();
		}
		keypad.findViewById(R.id.profile_ok).performClick();
		shadowOf(form).receiveResult(keypadIntent, Activity.RESULT_OK, shadowOf(keypad).getResultIntent());
		Intent submitted = AppDriver.nextStarted(5);
		assertEquals(3114, submitted.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertEquals(30, (int) ((FinaceExaminationEntity) submitted.getSerializableExtra("AnimationFragment_FinaceExaminationEntity_Nessary")).getDptAssets());
	}

	/** The form's data go to the waiting screen, which hands back the server's health report (FinancialData/GetFinancialHealthReport). */
	@Test
	public void examDataComeBackAsAHealthReport() throws Exception {
		FinaceExaminationEntity info = new FinaceExaminationEntity();
		info.setClientId(client.id);
		info.setUserId(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id);
		info.setVersionType("advisor");
		info.slrIncome = 20000;
		info.hepExpense = 5000;
		info.dptAssets = 30000;
		info.fnaAssets = 100000;
		BeanRequest<FinaceExaminationEntity> sender = new BeanRequest<>(info);
		sender.code = RootApplication.getFingerPrint();
		Activity waiting = open(new Intent(RuntimeEnvironment.getApplication(), FuctionsFinanceSecretAnimationControlActivity.class)
				.putExtra(AppDriver.FINANCE_INDEX, 3114).putExtra("AnimationFragment_Nessary", sender)
				.putExtra("AnimationFragment_CliectId", (long) client.id).putExtra("AnimationFragment_FinaceExaminationEntity_Nessary", info));
		for (int i = 0; i < 150 && !waiting.isFinishing(); i++) {
			idle(0.2);
		}
		assertTrue(waiting.isFinishing());
		ShadowActivity result = shadowOf(waiting);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		FinaceExminaAllInfoEntity report = (FinaceExminaAllInfoEntity) result.getResultIntent().getSerializableExtra("AnimationResult");
		assertEquals((long) client.id, (long) report.financialReport.id);
		// debts 0% of income and of assets, investments 100000/130000 = 77% of net assets, deposits 30000/5000 = 6 months' spending,
		// savings 15000/20000 = 75%: all five in range; no insurance premium is 0% of income, under its 5%-15%
		assertEquals(100, (int) report.financialReport.financialHealth);
		assertEquals(0, (int) report.financialReport.isLiquidityNormal);
		assertEquals(2, (int) report.financialReport.isPremiumNormal);
		Activity simple = open(AppDriver.ftop(3135).putExtra("Report_Key", report));
		assertEquals("健康", ((TextView) simple.findViewById(R.id.tvTipsWarningFlowFund)).getText().toString());
		assertEquals(View.VISIBLE, simple.findViewById(R.id.img_premium_unusal).getVisibility());
	}

	/** The exam screen takes the client's data from the server (FinancialData/GetFinancialDataByClientId), so its 诊断 opens their report. */
	@Test
	public void examScreenSubmitsTheClientsData() throws Exception {
		long advisor = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
		AppDriver.call("FinancialData/SaveFinancialData", "{\"param\":{\"clientId\":" + client.id + ",\"userId\":" + advisor
				+ ",\"versionType\":\"advisor\",\"slrIncome\":20000,\"hepExpense\":5000,\"dptAssets\":30000,\"fnaAssets\":100000}}");
		Activity exam = open(new Intent(RuntimeEnvironment.getApplication(), WealthExamActivity.class)
				.putExtra(WealthExamActivity.FRAGMENT_CliectId, (long) client.id));
		idle(2);
		AppDriver.forgetStarted();
		exam.findViewById(R.id.profile_ok).performClick();
		Intent report = AppDriver.nextStarted(10);
		assertNotNull(report);
		assertEquals(7, report.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertEquals(100, (int) ((FinaceReportEntity) report.getSerializableExtra("Report_Key")).financialHealth);
	}

	/** The waiting screen's scan circle gets a view tall enough for it from its first measure on a 1080 px wide screen. */
	@Test
	public void theScanCircleFitsItsViewFromTheFirstMeasure() {
		View screen = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_caifutijian_animmain, null);
		CenterTransparentView windows = (CenterTransparentView) screen.findViewById(R.id.windows);
		windows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertTrue(windows.getMeasuredHeight() >= 2 * windows.getCircleRadius());
	}
}
