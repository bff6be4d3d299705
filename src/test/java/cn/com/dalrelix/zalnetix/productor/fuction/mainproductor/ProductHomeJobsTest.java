package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;
import cn.com.dalrelix.zalnetix.productor.aatest.TestFinanceSecretTopControlActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.clickRow;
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

/** The product home (top host index 69, from the home screen's products entry): its three tabs and its search button. */
@RunWith(RobolectricTestRunner.class)
public class ProductHomeJobsTest {

	@Before
	public void start() {
		AppDriver.app();
	}

	private static boolean shows(List<String> rows, String text) {
		for (String row : rows) {
			if (row.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void fundTabListsTheServersFundsAndSearchOpensTheProductSearch() throws Exception {
		Activity home = open(top(69));
		List<String> funds = rows(home.getWindow().getDecorView());
		assertTrue(funds.toString(), shows(funds, "易达中小盘股票 110011 15.60%"));
		assertFalse(shows(funds, "朝招金稳健180天"));

		home.findViewById(R.id.profole_serach).performClick();
		Intent search = nextStarted(2);
		assertEquals(MdlPdtMainPrductorSearchFragmentActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(0, search.getIntExtra(MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT_INDEX, -1));
	}

	@Test
	public void theFundFilterNarrowsTheListToTheChosenRating() throws Exception {
		Activity home = open(top(69));
		home.findViewById(R.id.choose).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		Activity filter = open(pick.intent);
		// a finger on the option lands on its cell
		View option = withText(filter, "四星");
		while (!option.hasOnClickListeners()) {
			option = (View) option.getParent();
		}
		option.performClick();
		filter.findViewById(R.id.profile_ok).performClick();
		assertTrue(filter.isFinishing());
		shadowOf(home).receiveResult(pick.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		idle(2);
		// the shown page, the best funds ranked: the three-star funds are gone
		List<String> funds = rows(home.getWindow().getDecorView());
		assertTrue(funds.toString(), funds.contains("1 股票型 易达中小盘股票 110011 15.60% 近一年收益"));
		for (String fund : funds) {
			assertFalse(fund, fund.matches("\\d+ .*(华夏成长混合|招商白酒指数).*"));
		}
	}

	@Test
	public void bankTabListsTheBankAndOtherProducts() throws Exception {
		Activity home = open(top(69));
		home.findViewById(R.id.radio_right).performClick();
		idle(2);
		List<String> products = rows(home.getWindow().getDecorView());
		assertTrue(products.toString(), shows(products, "朝招金稳健180天"));
		assertTrue(shows(products, "中信信托稳盈1号"));
		assertFalse(shows(products, "易达中小盘股票"));
	}

	@Test
	public void collectionTabSendsALoggedOutUserToLogin() throws Exception {
		Activity home = open(top(69));
		home.findViewById(R.id.radio_right2).performClick();
		idle(1);
		android.widget.TextView link = withText(home, "很抱歉，您尚未登录！ 点击登录");
		((android.text.Spanned) link.getText()).getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
	}

	@Test
	public void aProductAddedFromItsDetailShowsInTheLibraryAndDeleteRemovesIt() throws Exception {
		AppDriver.login(AppDriver.newMobile());
		nextStarted(1);
		Activity home = open(top(69));
		home.findViewById(R.id.radio_right2).performClick();
		idle(2);
		assertTrue(withText(home, "您的产品库还没有产品点击添加") != null);

		home.findViewById(R.id.radio_right).performClick();
		idle(2);
		clickRow(home.getWindow().getDecorView(), "乾元周期90天");
		Activity detail = open(nextStarted(3));
		detail.findViewById(R.id.layout_ok).performClick();
		idle(2);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		home = open(top(69));
		home.findViewById(R.id.radio_right2).performClick();
		idle(2);
		View library = home.getWindow().getDecorView();
		assertTrue(rows(library).toString(), shows(rows(library), "乾元周期90天"));
		// the row's delete button, then the confirm dialog
		android.widget.ListView list = home.findViewById(R.id.listview);
		list.getAdapter().getView(0, null, list).findViewById(R.id.vDelete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.delect).performClick();
		idle(2);
		assertFalse(shows(rows(library), "乾元周期90天"));
	}
}
