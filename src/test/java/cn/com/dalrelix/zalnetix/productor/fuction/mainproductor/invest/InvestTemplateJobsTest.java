package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.app.Activity;
import android.view.View;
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

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Investment templates: the overview by risk type (from the reminder, third host 2110) and a template's weights chosen, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class InvestTemplateJobsTest {
	private Activity overview;

	@Before
	public void start() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		nextStarted(1);
		Activity reminder = open(AppDriver.third(2110));
		reminder.findViewById(R.id.layout_create).performClick();
		overview = open(nextStarted(2));
		idle(2);
	}

	/** A template's input screen for the balanced level, with funds chosen through the product chooser (fund library only). */
	private Activity inputWith(String... funds) throws Exception {
		overview.findViewById(R.id.investTemplate3).performClick();
		Activity input = open(nextStarted(2));
		input.findViewById(R.id.imag_add).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(input).getNextStartedActivityForResult();
		Activity chooser = open(pick.intent);
		idle(2);
		for (String fund : funds) {
			AppDriver.row(chooser.getWindow().getDecorView(), fund).findViewById(R.id.select_box).performClick();
		}
		chooser.findViewById(R.id.profile_ok).performClick();
		assertTrue(chooser.isFinishing());
		shadowOf(input).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		idle(1);
		return input;
	}

	private static void weigh(Activity input, String... percents) {
		ViewGroup products = input.findViewById(R.id.layout_ptoducts_listview);
		assertEquals(percents.length, products.getChildCount());
		for (int i = 0; i < percents.length; i++) {
			((EditText) products.getChildAt(i).findViewById(R.id.edit_percent)).setText(percents[i]);
		}
		input.findViewById(R.id.tvConfirm).performClick();
		idle(2);
	}

	@Test
	public void aTemplateOfChosenProductsWeighedTo100PercentIsSaved() throws Exception {
		Activity input = inputWith("易达中小盘股票", "安信信用债券");
		assertTrue(AppDriver.withText(input, "易达中小盘股票") != null);
		weigh(input, "65", "35");
		assertTrue(input.isFinishing());

		// the overview hears of the save, shows the balanced template as made, and a full one opens its profit trend
		TextView state = overview.findViewById(R.id.investTemplateState3);
		for (int i = 0; i < 30 && !"已完成".contentEquals(state.getText()); i++) {
			idle(1);
		}
		assertEquals("已完成", state.getText().toString());
		AppDriver.forgetStarted();
		overview.findViewById(R.id.investTemplate3).performClick();
		Activity trend = open(nextStarted(30));
		assertEquals("平衡型", ((TextView) trend.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, trend.findViewById(R.id.layout_line_chart).getVisibility());
		// the 组合配置 pie: the saved weights
		assertEquals("[易达中小盘股票(110011) 65%, 安信信用债券(217022) 35%]", AppDriver.rows(trend.getWindow().getDecorView()).toString());
		assertEquals("编辑", ((TextView) trend.findViewById(R.id.profile_ok)).getText().toString());
		trend.findViewById(R.id.profile_ok).performClick(); // edit: the template's input screen for its level
		assertEquals("平衡型产品组合", ((TextView) open(nextStarted(2)).findViewById(R.id.title)).getText().toString());
		assertTrue(trend.isFinishing());
	}

	@Test
	public void weightsAbove100PercentAreRefused() throws Exception {
		Activity input = inputWith("易达中小盘股票", "安信信用债券");
		weigh(input, "60", "60");
		assertEquals("投资组合之和比例为120%，请调整到100%。", ShadowToast.getTextOfLatestToast());
		assertFalse(input.isFinishing());
	}
}
