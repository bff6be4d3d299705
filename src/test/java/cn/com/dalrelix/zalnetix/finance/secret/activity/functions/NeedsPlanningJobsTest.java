package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier.LivePlanDetailEntity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.find;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.pickAge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Needs planning: the education plan a planner works out for a client, calculated and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class NeedsPlanningJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
	}

	/** The client picker opens the education page with the client's id. */
	private static Intent education() {
		return new Intent(RuntimeEnvironment.getApplication(), EduPlanningActivity.class).putExtra("PARAMS_KEY_CLIENT_ID", "1");
	}

	/** Taps the first shown stage of the step view, as a finger does; the view applies a tap when it next draws. */
	private static void tapFirstStage(View steps, int shown) {
		float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, steps.getResources().getDisplayMetrics());
		float x = (steps.getWidth() - (shown - 1) * (int) gap) / 2f + 1;
		long now = SystemClock.uptimeMillis();
		steps.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, steps.getHeight() / 2f, 0));
		steps.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, steps.getHeight() / 2f, 0));
		steps.draw(new Canvas(Bitmap.createBitmap(steps.getWidth(), steps.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Drags a ruler to a mark, as a finger does. */
	private static void drag(ViewGroup ruler, int progress) {
		for (int i = 0; i < ruler.getChildCount(); i++) {
			if (ruler.getChildAt(i) instanceof SeekBar) {
				SeekBar bar = (SeekBar) ruler.getChildAt(i);
				bar.setProgress(progress);
				((SeekBar.OnSeekBarChangeListener) ruler).onProgressChanged(bar, progress, true);
			}
		}
	}

	/** Age and the yearly cost of a stage give a plan the server works out and keeps; the plan picker then lists it. */
	@Test
	public void educationPlanIsCalculatedThenSaved() throws Exception {
		Activity page = open(education());
		page.findViewById(R.id.tvConfirm).performClick();
		assertEquals("请选择孩子年龄", ShadowToast.getTextOfLatestToast());

		page.findViewById(R.id.tvAge).performClick();
		pickAge(7);
		page.findViewById(R.id.tvConfirm).performClick();
		assertEquals("请选择教育阶段", ShadowToast.getTextOfLatestToast());

		tapFirstStage(page.findViewById(R.id.stepView), 4); // at 7 the kindergarten stage is hidden
		ViewGroup stages = page.findViewById(R.id.vEduSelectedList);
		assertEquals(View.VISIBLE, stages.getChildAt(1).getVisibility());
		page.findViewById(R.id.tvConfirm).performClick();
		assertEquals("请输入小学每年费用", ShadowToast.getTextOfLatestToast());

		drag((ViewGroup) stages.getChildAt(1), 20); // 2 (万) a year at primary school
		find(page.findViewById(R.id.vRateOfReturn), EditText.class).setText("6");
		page.findViewById(R.id.tvConfirm).performClick();
		Intent result = nextStarted(6);
		assertEquals(PlanningDetailActivity.class.getName(), result.getComponent().getClassName());
		EduPlanDetailEntity plan = (EduPlanDetailEntity) result.getSerializableExtra(PlanningDetailActivity.PARAM_ENTITY);
		assertFalse(plan.getEducationPlanId().isEmpty());
		assertEquals(7, plan.getEducationPlanData().getSchoolerAge());
		// 小学 runs from 6 to 12: at 7 five years are left, each of 2 (万) grown 3% a year from now, 2 × (1.03^5 − 1) / 0.03 = 10.62
		cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel user = cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		com.google.gson.JsonObject kept = AppDriver.call("Education/GetPlanDetailEdu", "{\"param\":{\"educationPlanId\":\"" + plan.getEducationPlanId()
				+ "\"},\"account\":\"" + user.mobile + "\",\"token\":\"" + user.token + "\"}");
		assertEquals(10.62, kept.getAsJsonObject("datas").getAsJsonObject("educationPlanData").get("totalCost").getAsDouble(), 0.001);
		assertEquals(6.0, kept.getAsJsonObject("datas").getAsJsonObject("educationPlanData").get("averageInvestIncreaseRate").getAsDouble(), 0.001);

		Activity detail = open(result); // the result page (an H5 report of the plan)
		// sharing before the page has sent its share info shares the plan's own link (what a picked share target reads)
		detail.findViewById(R.id.profile_ok).performClick();
		assertEquals(plan.getShareUrl(), ((unnamed.ShareContentProvider) detail).doProcessingShareURL());

		// the plan is kept: the plan picker of the chat and the demands lists it and hands it back
		Activity picker = open(AppDriver.ftop(3142).putExtra("planning_type", 1).putExtra("client_id", 1L));
		AdapterView<?> plans = picker.findViewById(R.id.layout_ptoducts_listview);
		assertEquals(1, plans.getAdapter().getCount() - ((ListView) plans).getHeaderViewsCount() - ((ListView) plans).getFooterViewsCount());
		String shown = AppDriver.rows(picker.getWindow().getDecorView()).toString();
		assertTrue(shown, shown.contains("7岁 教育规划 小学 ")); // its name, the child's age and the first stage
		int row = ((ListView) plans).getHeaderViewsCount();
		plans.performItemClick(plans.getChildAt(row), row, plans.getAdapter().getItemId(row));
		picker.findViewById(R.id.profile_ok).performClick();
		assertTrue(picker.isFinishing());
		assertTrue(shadowOf(picker).getResultIntent().hasExtra("PARAM_SELECTED_ENTITY"));
	}

	/** Gender, age and the yearly cost in retirement give a retirement plan the server works out and keeps. */
	@Test
	public void retirementPlanIsCalculated() throws Exception {
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), LivePlanningActivity.class).putExtra("PARAMS_KEY_CLIENT_ID", "1"));
		((android.widget.RadioButton) page.findViewById(R.id.rbFemale)).setChecked(true);
		page.findViewById(R.id.tvAge).performClick();
		pickAge(35);
		page.findViewById(R.id.tvAge).performClick(); // confirming the shown age keeps it
		ShadowDialog.getLatestDialog().findViewById(R.id.agepicker_sure).performClick();
		assertEquals("35", ((TextView) page.findViewById(R.id.tvAge)).getText().toString());
		find(page.findViewById(R.id.vPensionExpected), EditText.class).setText("8");
		page.findViewById(R.id.tvConfirm).performClick();
		Intent result = nextStarted(6);
		assertEquals(PlanningDetailActivity.class.getName(), result.getComponent().getClassName());
		LivePlanDetailEntity plan = (LivePlanDetailEntity) result.getSerializableExtra(PlanningDetailActivity.PARAM_ENTITY);
		assertFalse(plan.retirementPlanId.isEmpty());
		// a woman of 35 retires at 55: 8 a year for the 30 years to 85, grown 3% a year for 20 years, 8 × 30 × 1.03^20 = 433.47
		assertEquals(433.47, (Double) ((java.util.Map<?, ?>) plan.retirePlanData).get("totalNeed"), 0.001);

		Activity picker = open(AppDriver.ftop(3142).putExtra("planning_type", 2).putExtra("client_id", 1L));
		ListView plans = picker.findViewById(R.id.layout_ptoducts_listview);
		assertEquals(1, plans.getAdapter().getCount() - plans.getHeaderViewsCount() - plans.getFooterViewsCount());
		String shown = AppDriver.rows(picker.getWindow().getDecorView()).toString();
		assertTrue(shown, shown.contains("35岁 养老规划 55岁退休 ")); // its name, the age and when retirement begins

		// once the report page has loaded, products picked in the product chooser are added to the plan, which is saved
		Activity detail = open(result);
		WebView report = detail.findViewById(R.id.webView);
		shadowOf(report).getWebViewClient().onPageFinished(report, report.getUrl());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.vAddProductsRoot).getVisibility());
		detail.findViewById(R.id.tvAddProducts).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
		Activity chooser = open(pick.intent);
		chooser.findViewById(R.id.radio_left).performClick(); // the fund tab (the library tab opens first)
		idle(1);
		for (int i = 0; i < 30 && AppDriver.rows(chooser.getWindow().getDecorView()).isEmpty(); i++) {
			idle(1);
		}
		AppDriver.row(chooser.getWindow().getDecorView(), "易达中小盘股票").findViewById(R.id.select_box).performClick();
		chooser.findViewById(R.id.profile_ok).performClick();
		shadowOf(detail).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		ViewGroup products = detail.findViewById(R.id.vProductsList);
		assertEquals(1, products.getChildCount());
		((EditText) products.getChildAt(0).findViewById(R.id.tvMoney)).setText("50000");
		detail.findViewById(R.id.tvSave).performClick();
		for (int i = 0; i < 30 && !"成功保存方案".equals(ShadowToast.getTextOfLatestToast()); i++) {
			idle(1);
		}
		assertEquals("成功保存方案", ShadowToast.getTextOfLatestToast());
	}

	/** A client picked for insurance planning gets cover needs the server works out; for a minor the family figures and life cover go as 0. */
	@Test
	public void insuranceNeedsAreCalculated() throws Exception {
		String name = "保险客户" + AppDriver.newMobile().substring(7);
		AppDriver.client(name);
		Intent start = AppDriver.pickClient(3, name);
		assertEquals(InsurancePlanningActivity.class.getName(), start.getComponent().getClassName());
		Activity page = open(new Intent(start)); // the page goes on to the result with its own intent
		page.findViewById(R.id.tvAge).performClick();
		pickAge(40);
		find(page.findViewById(R.id.vFamilyIncome), EditText.class).setText("20");
		page.findViewById(R.id.tvConfirm).performClick();
		Intent result = nextStarted(10);
		assertEquals(PlanningDetailActivity.class.getName(), result.getComponent().getClassName());
		InsurancePlanDetailEntity plan = (InsurancePlanDetailEntity) result.getSerializableExtra(PlanningDetailActivity.PARAM_ENTITY);
		assertFalse(plan.getId().isEmpty());
		assertEquals("20.0", plan.familyIncome);
		assertEquals(3, plan.getInsuranceRecommend().size()); // life, accident and illness cover worked out by the server
		assertEquals("100.0万元", plan.getInsuranceRecommend().get(1).suitable); // five years of the income of 20 (万元)
		assertEquals("30.0万元", plan.getInsuranceRecommend().get(2).suitable); // illness cover of at least 30 万元
		Activity detail = open(result); // an insurance result takes no products
		WebView report = detail.findViewById(R.id.webView);
		shadowOf(report).getWebViewClient().onPageFinished(report, report.getUrl());
		assertEquals(View.GONE, detail.findViewById(R.id.vAddProductsRoot).getVisibility());

		page = open(start);
		find(page.findViewById(R.id.vFamilyIncome), EditText.class).setText("20");
		page.findViewById(R.id.tvAge).performClick();
		pickAge(12);
		assertEquals(View.GONE, page.findViewById(R.id.vFamilyParent).getVisibility());
		page.findViewById(R.id.tvConfirm).performClick();
		plan = (InsurancePlanDetailEntity) nextStarted(10).getSerializableExtra(PlanningDetailActivity.PARAM_ENTITY);
		assertEquals("0", plan.familyIncome);
		assertEquals("0", plan.lifeInsuranceAmount);

		// the insurance plans list each with its client and the age given
		Activity list = open(AppDriver.top(66).putExtra("planning_type", 3));
		for (int i = 0; i < 150 && AppDriver.rows(list.getWindow().getDecorView()).size() < 2; i++) {
			idle(0.2);
		}
		String rows = AppDriver.rows(list.getWindow().getDecorView()).toString();
		assertTrue(rows, rows.contains("12岁 " + name) && rows.contains("40岁 " + name));
	}
}
