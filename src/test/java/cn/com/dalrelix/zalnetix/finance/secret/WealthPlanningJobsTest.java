package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthPredictFragment;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wealth planning. */
@RunWith(RobolectricTestRunner.class)
public class WealthPlanningJobsTest {

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
	}

	/** The wealth goal, reached from the risk level, asks for the target, then the period, before it predicts. */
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

	/** The goal typed and confirmed with the keyboard's Done key gives the forecast; "next" opens the recipe, saving opens the plan's report, and the plan is then listed. */
	@Test
	public void forecastRecipeSaveAndReport() throws Exception {
		String name = "目标" + AppDriver.newMobile().substring(7);
		Activity goal = forecast(name);
		TextView tips = goal.findViewById(R.id.tvInvestTips);
		assertTrue(tips.getText().toString(), tips.getText().toString().contains("年化收益率必须达到71.36%"));
		// the balanced mix (15% cash, 40% bonds, 35% equities, 10% alternatives): 5.975% a year, volatility √0.0066177 = 8.13%
		assertNotNull(AppDriver.withText(goal, "年化收益：5.98%    年化波动：8.13%"));

		goal.findViewById(R.id.btn_prediction_recommend).performClick();
		Intent recipeIntent = nextStarted(30);
		assertEquals(1103, recipeIntent.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity recipe = open(recipeIntent);
		assertNotNull(AppDriver.withText(recipe, "投资金额100,000.00元"));
		assertNotNull(AppDriver.withText(recipe, "40,000.00元"));
		recipe.findViewById(R.id.btnTemplate).performClick(); // the template picker reads the advisor's portfolios by level
		Activity templates = open(nextStarted(2));
		idle(2);
		assertTrue(((android.widget.RadioButton) templates.findViewById(R.id.vBalance)).isChecked());
		recipe.findViewById(R.id.btn_save_plan).performClick();
		Intent report = nextStarted(30);
		assertEquals(1102, report.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertNotNull(AppDriver.withText(open(report), name));
		long clientId = ((TreasureFullReportEntity) report.getSerializableExtra("TreamsureFullReportFragment_NESSARY_PARAMS")).proposalInfo.clientId;

		Activity plans = open(AppDriver.ftop(3148));
		String row = "";
		for (int i = 0; i < 150 && !row.contains(name); i++) {
			idle(0.2);
			for (String shown : AppDriver.rows(plans.getWindow().getDecorView())) {
				row = shown.contains(name) ? shown : row;
			}
		}
		assertTrue(row, row.contains(name) && row.endsWith(" 71.36%"));

		// the client's plans: one the advisor made is deleted on a long press
		Activity own = open(new Intent(RuntimeEnvironment.getApplication(), FuctionsFinanceSecretSingleTaskControlActivity.class)
				.putExtra(AppDriver.FINANCE_INDEX, 1126).putExtra("FRAGMENT_CliectId", clientId));
		ListView list = own.findViewById(R.id.programme_list);
		for (int i = 0; i < 150 && list.getAdapter().getCount() < 2; i++) {
			idle(0.2);
		}
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.delect).performClick();
		for (int i = 0; i < 150 && own.findViewById(R.id.layout_null_info).getVisibility() != android.view.View.VISIBLE; i++) {
			idle(0.2);
		}
		assertEquals(android.view.View.VISIBLE, own.findViewById(R.id.layout_null_info).getVisibility());
	}

	/** The products of the recipe (调整组合) take only weights that total 100%; dropping one to make 100 gives the recipe the new shares of the sum. */
	@Test
	public void changedWeightsMustTotalHundred() throws Exception {
		Activity goal = forecast("目标" + AppDriver.newMobile().substring(7));
		goal.findViewById(R.id.btn_prediction_recommend).performClick();
		Activity recipe = open(nextStarted(30));
		recipe.findViewById(R.id.btnChange).performClick();
		Intent change = nextStarted(2);
		Activity formula = open(change);
		((TextView) AppDriver.row(formula.getWindow().getDecorView(), "银承票据理财60天").findViewById(R.id.text_treasure_funds)).setText("25");
		formula.findViewById(R.id.tvConfirm).performClick();
		assertEquals("各产品投资比例之和必须等于100%", ShadowToast.getTextOfLatestToast());
		assertTrue(!formula.isFinishing());

		AppDriver.row(formula.getWindow().getDecorView(), "远景价值私募精选").findViewById(R.id.img_delect).performClick();
		formula.findViewById(R.id.tvConfirm).performClick();
		assertTrue(formula.isFinishing());
		shadowOf(recipe).receiveResult(change, shadowOf(formula).getResultCode(), shadowOf(formula).getResultIntent());
		assertNotNull(AppDriver.withText(recipe, "25,000.00元"));
		assertNull(AppDriver.withText(recipe, "远景价值私募精选"));
	}

	/** A target past the int range is capped at nine digits, and Done still gives the forecast. */
	@Test
	public void targetPastIntRangeIsCapped() throws Exception {
		Activity goal = forecast("目标" + AppDriver.newMobile().substring(7), AppDriver.client("客户" + AppDriver.newMobile().substring(7)).fullName, "10000000000");
		assertEquals("999999999", ((TextView) goal.findViewById(R.id.edit_predicition_tager)).getText().toString());
		assertTrue(((TextView) goal.findViewById(R.id.tvInvestTips)).getText().length() > 0);
	}

	/** Reaches the wealth goal for a new client as the planning does (with the plan's name, risk level), types a goal of 200000 in 12 months from 100000 and presses Done; returns the goal screen once it shows the forecast. */
	static Activity forecast(String name) throws Exception {
		return forecast(name, AppDriver.client("客户" + AppDriver.newMobile().substring(7)).fullName);
	}

	/** The same for the advisor's client of that name. */
	static Activity forecast(String name, String client) throws Exception {
		return forecast(name, client, "200000");
	}

	/** The same with that goal. */
	static Activity forecast(String name, String client, String target) throws Exception {
		Activity select = open(AppDriver.top(43).putExtra("planning_type", 0).putExtra("EXTRA_KEY_STRING", name));
		idle(2);
		AppDriver.clickRow(select.getWindow().getDecorView(), client);
		Activity risk = open(nextStarted(5));
		idle(2);
		RiskJobsTest.pickMiddleLevel(risk);
		risk.findViewById(R.id.rist_next).performClick();
		Activity goal = open(nextStarted(2));
		idle(2);
		type(goal, R.id.edit_predicition_tager_solid, R.id.edit_predicition_tager, target);
		type(goal, R.id.edit_predicition_time_solid, R.id.edit_predicition_time, "12");
		type(goal, R.id.edit_predicition_invest_solid, R.id.edit_predicition_invest, "100000");
		pressDone(goal.findViewById(R.id.edit_predicition_invest));
		TextView tips = goal.findViewById(R.id.tvInvestTips);
		for (int i = 0; i < 150 && tips.getText().length() == 0; i++) {
			idle(0.2);
		}
		return goal;
	}

	/** Saves a plan of that name for a new client through the goal, its recipe and the save; returns once the report is started. */
	public static void savePlan(String name) throws Exception {
		savePlan(forecast(name));
	}

	/** Saves a plan of that name for the advisor's client of that name. */
	public static void savePlan(String name, String client) throws Exception {
		savePlan(forecast(name, client));
	}

	private static Intent savePlan(Activity goal) throws Exception {
		goal.findViewById(R.id.btn_prediction_recommend).performClick();
		open(nextStarted(30)).findViewById(R.id.btn_save_plan).performClick();
		Intent report = nextStarted(30);
		assertNotNull(report);
		return report;
	}

	/** The client's plans show a plan's success, the share of the server's simulated paths that reach the goal: 50000 from 100000 in 12 months is reached on all of them. */
	@Test
	public void historyShowsThePlanSuccess() throws Exception {
		String name = "半数" + AppDriver.newMobile().substring(7);
		Intent report = savePlan(forecast(name, AppDriver.client("客户" + AppDriver.newMobile().substring(7)).fullName, "50000"));
		long clientId = ((TreasureFullReportEntity) report.getSerializableExtra("TreamsureFullReportFragment_NESSARY_PARAMS")).proposalInfo.clientId;
		Activity own = open(new Intent(RuntimeEnvironment.getApplication(), FuctionsFinanceSecretSingleTaskControlActivity.class)
				.putExtra(AppDriver.FINANCE_INDEX, 1126).putExtra("FRAGMENT_CliectId", clientId));
		for (int i = 0; i < 150 && !AppDriver.rows(own.getWindow().getDecorView()).toString().contains(name); i++) {
			idle(0.2);
		}
		String row = AppDriver.rows(own.getWindow().getDecorView()).toString();
		assertTrue(row, row.contains(name) && row.contains("成功率 100%"));
	}

	/** Taps an input box of the goal screen (the app then shows the keyboard for its field) and types the value in the field. */
	static void type(Activity goal, int box, int field, String value) {
		goal.findViewById(box).performClick();
		((TextView) goal.findViewById(field)).setText(value);
	}

	/** Presses the keyboard's action key on a field, as the input method does through the field's input connection. */
	static void pressDone(TextView field) {
		EditorInfo info = new EditorInfo();
		field.onCreateInputConnection(info);
		assertEquals(EditorInfo.IME_ACTION_DONE, info.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
		field.onCreateInputConnection(info).performEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** The return calculator (from the planning home) gives the yearly rate that grows the sum to the target; an empty field gives 0. */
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

	/** The forecast screen, once the risk's asset data are in, asks the server for the goal's chance when target, investment and period are typed; its system recipe then opens. */
	@Test
	public void forecastAsksTheServerForTheChance() throws Exception {
		FinancialPlanCorgeEntity plan = new FinancialPlanCorgeEntity();
		plan.riskProfile = "3";
		plan.useModelPortfolio = false;
		android.os.Bundle args = new android.os.Bundle();
		args.putSerializable(WealthPredictFragment.NESSARY_PARAMS, plan);
		WealthPredictFragment forecast = new WealthPredictFragment();
		forecast.setArguments(args);
		FinanceSecretFragmentActivity host = org.robolectric.Robolectric.buildActivity(FinanceSecretFragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forecast).commitNow();
		idle(2);
		((TextView) host.findViewById(R.id.edit_predicition_tager)).setText("1000000");
		((TextView) host.findViewById(R.id.edit_predicition_invest)).setText("500000");
		((TextView) host.findViewById(R.id.edit_predicition_time)).setText("120");
		for (int i = 0; i < 50 && plan.success == null; i++) {
			idle(0.2);
		}
		assertNotNull(plan.success);
		assertEquals(1000000, Double.parseDouble(plan.goalAmount), 0);
		AppDriver.forgetStarted();
		host.findViewById(R.id.btn_prediction_recommend).performClick();
		Intent recipe = nextStarted(10);
		assertNotNull(recipe);
		assertEquals(1103, recipe.getIntExtra(AppDriver.FINANCE_INDEX, 0));
	}
}
