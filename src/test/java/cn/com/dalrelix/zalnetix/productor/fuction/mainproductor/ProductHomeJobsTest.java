package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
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

	/** The fund tab of that kind (the pager holds the lists of five tabs at once). */
	private static Fragment tab(FragmentManager fragments, MdlPdtMFType kind) {
		for (Fragment fragment : fragments.getFragments()) {
			Fragment found = fragment instanceof MdlPdtMainMFTypeFragment && ((MdlPdtMainMFTypeFragment) fragment).getCurrentType() == kind
					? fragment : tab(fragment.getChildFragmentManager(), kind);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void fundTabListsTheServersFundsAndSearchOpensTheProductSearch() throws Exception {
		Activity home = open(top(69));
		List<String> funds = rows(home.getWindow().getDecorView());
		assertTrue(funds.toString(), shows(funds, "易达中小盘股票 110011 15.60%"));
		assertFalse(shows(funds, "朝招金稳健180天"));
		// the bond tab (fundType 3): the seed's eleven bond funds by return, ten a page, the last one on the next page
		withText(home, "债券型").performClick();
		View bonds = tab(((FragmentActivity) home).getSupportFragmentManager(), MdlPdtMFType.BondFund).getView();
		List<String> page = rows(bonds);
		assertTrue(page.toString(), page.get(0).startsWith("安信信用债券 217022 5.20%") && page.get(9).startsWith("工银双利债券 485111 0.35%"));
		assertFalse(shows(page, "广发聚鑫债券") || shows(page, "股票"));
		bonds.findViewById(R.id.load_more_layout).performClick();
		idle(2);
		assertTrue(rows(bonds).toString(), rows(bonds).get(10).startsWith("广发聚鑫债券 000118 0.30%"));

		home.findViewById(R.id.profole_serach).performClick();
		Intent search = nextStarted(2);
		assertEquals(MdlPdtMainPrductorSearchFragmentActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(0, search.getIntExtra(MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT_INDEX, -1));
	}

	/** The fund list of the product home after its filter (筛选), a finger on each option's cell. */
	private static List<String> filtered(String... labels) throws Exception {
		Activity home = open(top(69));
		home.findViewById(R.id.choose).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		Activity filter = open(pick.intent);
		for (String label : labels) {
			View option = withText(filter, label);
			while (!option.hasOnClickListeners()) {
				option = (View) option.getParent();
			}
			option.performClick();
		}
		filter.findViewById(R.id.profile_ok).performClick();
		assertTrue(filter.isFinishing());
		shadowOf(home).receiveResult(pick.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		idle(2);
		return rows(home.getWindow().getDecorView());
	}

	@Test
	public void theFundFilterNarrowsTheListToTheChosenRating() throws Exception {
		// four stars and up, bond and hybrid funds (fundType "3,4"); the shown page, the best funds ranked: the seed's eight bond and
		// hybrid funds of four stars and up, stock and three-star funds gone
		List<String> funds = filtered("四星", "债券型", "混合型");
		assertTrue(funds.toString(), funds.contains("1 混合型 汇添富蓝筹稳健 519066 11.20% 近一年收益"));
		assertTrue(funds.toString(), funds.contains("2 债券型 安信信用债券 217022 5.20% 近一年收益"));
		assertTrue(funds.toString(), funds.contains("8 混合型 诺安均衡混合 320004 -10.59% 近一年收益"));
		for (String fund : funds) {
			assertFalse(fund, fund.matches("(9|\\d+ 股票型|\\d+ .*华夏成长混合) .*"));
		}
		// a year's return of 5% to 10% (rate 2) and a middle-low risk (volatilityRate 3, risk level 2): of the two funds in the band,
		// 华夏成长混合 (9.80%) is a middle-high-risk hybrid fund (level 3); 安信信用债券 (5.20%, level 2) alone is left
		List<String> ranked = filtered("5%~10%", "中低");
		ranked.removeIf(fund -> !fund.matches("\\d+ .*"));
		assertEquals("[1 债券型 安信信用债券 217022 5.20% 近一年收益]", ranked.toString());
		// 低 (volatilityRate 4, level 1) keeps the money funds, 中高 (2, level 3) the hybrid funds
		for (String[] choice : new String[][]{{"低", "货币型"}, {"中高", "混合型"}}) {
			List<String> kept = filtered(choice[0]);
			kept.removeIf(fund -> !fund.matches("\\d+ .*"));
			assertTrue(kept.toString(), !kept.isEmpty() && kept.stream().allMatch(fund -> fund.matches("\\d+ " + choice[1] + " .*")));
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
