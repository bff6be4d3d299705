package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretInputControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Planner investment templates: the five risk templates with their state from the server, each opening its editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplateJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
	}

	/** A new advisor's templates are all not yet made; tapping the balanced one opens the template editor for that risk. */
	@Test
	public void templatesOpenTheirEditor() throws Exception {
		Activity page = open(top(34));
		assertEquals("未创建", ((TextView) page.findViewById(R.id.investTemplateState3)).getText().toString());
		page.findViewById(R.id.investTemplate3).performClick();
		Intent editor = nextStarted(2);
		assertEquals(FuctionsFinanceSecretInputControlActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(3112, editor.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertEquals(RiskProfileType.BLC, editor.getSerializableExtra("AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS"));
		open(editor);
	}

	/** Picks products on a tab of the product selector the editor opens, and hands them back to the editor. */
	private static void choose(Activity editor, int tab, String... products) throws Exception {
		editor.findViewById(R.id.imag_add).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		Activity selector = open(pick.intent);
		selector.findViewById(tab).performClick();
		idle(1);
		for (int i = 0; i < 30 && AppDriver.rows(selector.getWindow().getDecorView()).size() < products.length; i++) {
			idle(1);
		}
		for (String product : products) {
			AppDriver.row(selector.getWindow().getDecorView(), product).findViewById(R.id.select_box).performClick();
		}
		selector.findViewById(R.id.profile_ok).performClick();
		assertTrue(selector.isFinishing());
		shadowOf(editor).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		idle(1);
	}

	/** The state a template row shows once the server has it as made (创建中 or 已完成). */
	private static TextView made(Activity page, int state) {
		TextView view = page.findViewById(state);
		for (int i = 0; i < 30 && "未创建".contentEquals(view.getText()); i++) {
			idle(1);
		}
		return view;
	}

	/** Types the weights into the editor's rows and taps save; the editor saves once the keyboard has had time to close. */
	private static void weigh(Activity editor, String... percents) {
		ViewGroup rows = editor.findViewById(R.id.layout_ptoducts_listview);
		assertEquals(percents.length, rows.getChildCount());
		for (int i = 0; i < percents.length; i++) {
			((EditText) rows.getChildAt(i).findViewById(R.id.edit_percent)).setText(percents[i]);
		}
		editor.findViewById(R.id.profile_ok).performClick();
		idle(1);
	}

	/** Funds picked in the product selector are weighed (over 100% refused) and saved; the template then shows as made and opens with them. */
	@Test
	public void aTemplateOfChosenFundsIsSaved() throws Exception {
		Activity page = open(top(34));
		page.findViewById(R.id.investTemplate4).performClick();
		Activity editor = open(nextStarted(2));
		choose(editor, R.id.radio_left, "易达中小盘股票", "天弘余额货币"); // the fund tab (the library tab opens first)

		weigh(editor, "60", "60");
		assertEquals("投资组合之和比例为120%，请调整到100%。", ShadowToast.getTextOfLatestToast());
		weigh(editor, "30", "20");
		for (int i = 0; i < 30 && !editor.isFinishing(); i++) {
			idle(1);
		}
		assertTrue(editor.isFinishing());

		assertEquals("创建中", made(page, R.id.investTemplateState4).getText().toString());
		page.findViewById(R.id.investTemplate4).performClick(); // 50%: not full, so the editor opens again with the saved funds
		Activity again = open(nextStarted(2));
		idle(2);
		assertEquals(2, ((ViewGroup) again.findViewById(R.id.layout_ptoducts_listview)).getChildCount());
		assertEquals("编辑", ((TextView) again.findViewById(R.id.profile_ok)).getText().toString());
		again.findViewById(R.id.profile_ok).performClick(); // editing again shows the saved total on the save button
		idle(1);
		assertEquals("保存(50%)", ((TextView) again.findViewById(R.id.profile_ok)).getText().toString());

		// 添加 → the count: the chosen products with the saved funds' yields, the stock fund's year return 15.6 as 近一年收益, the money fund's seven-day yield 2.118 as 七日年化
		again.findViewById(R.id.imag_add).performClick();
		Activity selector = open(shadowOf(again).getNextStartedActivityForResult().intent);
		idle(1);
		selector.findViewById(R.id.productorsnum).performClick();
		Activity chosen = open(shadowOf(selector).getNextStartedActivityForResult().intent);
		assertEquals("[101 近一年收益 15.60% 易达中小盘股票, 104 七日年化 2.12% 天弘余额货币]",
				AppDriver.rows(chosen.getWindow().getDecorView()).toString());
	}

	/** A template weighed to 100% (a bank product here) opens its profit trend from the template list instead of the editor. */
	@Test
	public void aFullTemplateOpensItsProfitTrend() throws Exception {
		Activity page = open(top(34));
		page.findViewById(R.id.investTemplate1).performClick();
		Activity editor = open(nextStarted(2));
		choose(editor, R.id.radio_right, "朝招金稳健180天");
		weigh(editor, "100");
		assertEquals("已完成", made(page, R.id.investTemplateState1).getText().toString());
		AppDriver.forgetStarted();
		page.findViewById(R.id.investTemplate1).performClick();
		Activity trend = open(nextStarted(30));
		assertEquals("保守型", ((TextView) trend.findViewById(R.id.title)).getText().toString());
		assertEquals(android.view.View.VISIBLE, trend.findViewById(R.id.layout_line_chart).getVisibility());
	}
}
