package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.CustomersJobsTest;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A client's risk level and questionnaire, reached from the planning's customer list. */
@RunWith(RobolectricTestRunner.class)
public class RiskJobsTest {
	private ClientCustomerEntity client;

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		client = AppDriver.client("客户" + AppDriver.newMobile().substring(7));
	}

	/** The risk level page for the picked client, its own level first; "next" carries the plan to the wealth goal. */
	@Test
	public void riskLevelLeadsToTheWealthGoal() throws Exception {
		CustomersJobsTest.chooseRisk(client, "进取型");
		Intent level = AppDriver.pickClient(0, client.fullName);
		assertEquals(6, level.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity risk = open(level);
		idle(3);
		risk.findViewById(R.id.rist_next).performClick();
		assertNull(nextStarted(1));
		assertNotNull(ShadowToast.getTextOfLatestToast());

		// drawn, the page shows the client's level (GRW: 10% cash, 25% bonds, 50% equities, 15% alternatives), the mix's figures last
		draw(risk.findViewById(R.id.drawableStepView));
		idle(2);
		assertEquals("6.85%", ((TextView) risk.findViewById(R.id.num1)).getText().toString());
		assertEquals("11.71%", ((TextView) risk.findViewById(R.id.num2)).getText().toString());
		pickMiddleLevel(risk);
		assertEquals("5.98%", ((TextView) risk.findViewById(R.id.num1)).getText().toString());
		risk.findViewById(R.id.rist_next).performClick();
		Intent goal = nextStarted(2);
		assertEquals(FuctionsFinanceSecretSecondControlActivity.class.getName(), goal.getComponent().getClassName());
		assertEquals(1101, goal.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		FinancialPlanCorgeEntity plan = (FinancialPlanCorgeEntity) goal.getSerializableExtra("TreasurePredictionFragment_NESSARY_PARAMS");
		assertEquals((int) (long) client.id, (int) plan.clientId);
		assertNotNull(AppDriver.withText(open(goal), "财富目标"));
	}

	/** Taps the middle of the five risk levels, as a finger would; the level view applies a tap when it draws. */
	static void pickMiddleLevel(Activity risk) {
		View steps = risk.findViewById(R.id.drawableStepView);
		long now = SystemClock.uptimeMillis();
		steps.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, steps.getWidth() / 2f, steps.getHeight() / 2f, 0));
		steps.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, steps.getWidth() / 2f, steps.getHeight() / 2f, 0));
		draw(steps);
		idle(2);
	}

	static void draw(View view) {
		view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
	}

	/** A client without a risk profile gets the questionnaire, one page a question of RiskQuestions/GetRiskQuestions. */
	@Test
	public void questionnaireForAClientWithoutProfile() throws Exception {
		Intent questions = AppDriver.pickClient(-2, client.fullName);
		assertEquals(3128, questions.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity book = open(questions);
		idle(2);
		assertNotNull(AppDriver.withText(book, "第一题"));
		assertNotNull(AppDriver.withText(book, "1/6"));

		// the first option of each page, tapped; after the last the report (CommonH5Activity) is for the client
		for (int page = 0; page < 6; page++) {
			View option = book.findViewById(R.id.text_layout_A);
			long now = SystemClock.uptimeMillis();
			option.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 0, 0));
			option.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 0, 0));
		}
		Intent report = nextStarted(30);
		assertEquals((long) client.id, report.getLongExtra("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", 0));
	}
}
