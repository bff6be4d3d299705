package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CreateFinanceProductResultActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.FundAutomicActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundPromptNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.TreasureSelectAllProductsActivity;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.rows;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area C: browsing, searching and keeping products (jobs-finance.md C1-C14). */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
	static final String INDEX = "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX";

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
	}

	static Intent screen(Class<?> host, int index) {
		return new Intent(RuntimeEnvironment.getApplication(), host).putExtra(INDEX, index);
	}

	/** C1: the product tabs list funds (Funds/GetFundsInfoList) and bank products (BankProduct/GetBankProductList); "search" opens the product search. */
	@Test
	public void browseTabs() throws Exception {
		Activity products = open(screen(FuctionsFinanceSecretTopControlActivity.class, 1128));
		idle(2);
		assertTrue(rows(products.getWindow().getDecorView()).toString().contains("易达中小盘股票"));
		products.findViewById(R.id.radio_right).performClick();
		idle(2);
		assertTrue(rows(products.getWindow().getDecorView()).toString().contains("朝招金稳健180天"));
		products.findViewById(R.id.searchButton).performClick();
		Intent search = nextStarted(2);
		assertEquals(FuctionsSearchFragmentControlActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(SearchProductorsType.AllProductorsSearch, search.getSerializableExtra("FuctionsDatasRefreshFragment_OPeration"));
	}

	/** C2: typing in the product search lists the matching products (CommonInfo/SearchProduct). */
	@Test
	public void searchListsMatches() throws Exception {
		Activity searching = open(new Intent(RuntimeEnvironment.getApplication(), FuctionsSearchFragmentControlActivity.class)
				.putExtra(FuctionsSearchFragmentControlActivity.FRAGMENT_INDEX, 0)
				.putExtra("FuctionsDatasRefreshFragment_OPeration", SearchProductorsType.AllProductorsSearch));
		((EditText) searching.findViewById(R.id.searchEdit)).setText("白酒");
		idle(3);
		String rows = rows(searching.getWindow().getDecorView()).toString();
		assertTrue(rows, rows.contains("招商白酒指数"));
		assertFalse(rows, rows.contains("华夏成长混合"));
	}

	/** C4: the best funds list (Funds/GetBestOrNewFundInfo). */
	@Test
	public void bestFundsListed() throws Exception {
		Activity best = open(screen(FuctionsFinanceSecretThirdControlActivity.class, 1106));
		idle(2);
		assertNotNull(withText(best, "最佳收益"));
		assertTrue(rows(best.getWindow().getDecorView()).toString().contains("易达中小盘股票"));
	}

	/** C9: the followed products (ProductCollection/GetAttentionProductList). */
	@Test
	public void followedProductsListed() throws Exception {
		Activity focus = open(screen(FuctionsFinanceSecretTopControlActivity.class, 1125));
		idle(2);
		assertNotNull(withText(focus, "招商白酒指数"));
	}

	/** C14, C13: an advisor with no released products sees "click to add", which opens an empty product form (T#3144) that can't be confirmed yet; filled by hand it releases the product. */
	@Test
	public void noReleasedProductOpensAFormThatReleasesIt() throws Exception {
		Activity released = open(screen(FuctionsFinanceSecretTopControlActivity.class, 3143));
		idle(2);
		assertNotNull(withText(released, "点击新增"));
		released.findViewById(R.id.vEmptyViewTipsParent).performClick();
		Intent create = nextStarted(2);
		assertEquals(3144, create.getIntExtra(INDEX, 0));
		Activity form = open(create);
		withText(form, "请输入产品名称").setText("稳健一号");
		assertFalse(form.findViewById(R.id.tvConfirm).isEnabled());
		withText(form, "请输入发行机构").setText("招商银行");
		String[][] picks = {{"产品类型", "银行理财"}, {"风险等级", "中低风险"}, {"投资期限", "1年"}};
		for (String[] pick : picks) {
			android.view.View value = ((android.view.ViewGroup) withText(form, pick[0]).getParent()).getChildAt(1);
			android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			for (int i = 0; i < 50 && org.robolectric.shadows.ShadowDialog.getLatestDialog() == before; i++) {
				value.performClick(); // the options come from the server
				idle(0.2);
			}
			((android.view.View) withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), pick[1]).getParent()).performClick();
		}
		((android.view.ViewGroup) withText(form, "产品描述").getParent()).getChildAt(1).performClick();
		Intent describe = nextStarted(2);
		assertEquals(3151, describe.getIntExtra(INDEX, 0));
		Activity editor = open(describe);
		withText(editor, "请输入产品描述").setText("稳健收益的银行理财");
		withText(editor, "确定").performClick();
		shadowOf(form).receiveResult(describe, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		AppDriver.forgetStarted();
		withText(form, "发布").performClick();
		Intent result = nextStarted(10);
		assertEquals(CreateFinanceProductResultActivity.class.getName(), result.getComponent().getClassName());
		Activity done = open(result);
		assertNotNull(withText(done, "发布成功"));
		withText(done, "完成").performClick();
		assertTrue(done.isFinishing());
	}

	/** C12: the auto-invest backtest asks for a fund first; with a fund from the fund search, its dates, a fee and an amount, Funds/GetInvestResult gives the totals. */
	@Test
	public void autoInvestBacktest() throws Exception {
		Activity backtest = open(new Intent(RuntimeEnvironment.getApplication(), FundAutomicActivity.class));
		withText(backtest, "计算").performClick();
		assertEquals("请选择基金", ShadowToast.getTextOfLatestToast());
		backtest.findViewById(R.id.tvFundName).performClick();
		Intent search = nextStarted(2);
		assertEquals(MdlPdtMainPrductorSearchFragmentActivity.class.getName(), search.getComponent().getClassName());
		GetFundPromptNetRecevier.FundSearchResultEntity fund = new GetFundPromptNetRecevier.FundSearchResultEntity(new GetFundPromptNetRecevier());
		fund.setMSedol("110011");
		fund.setAwbFundID("101");
		fund.setFundName("易达中小盘股票");
		shadowOf(backtest).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("result", fund));
		idle(2);
		((android.widget.TextView) backtest.findViewById(R.id.etRate)).setText("1.5");
		((android.widget.TextView) backtest.findViewById(R.id.etMoney)).setText("1000");
		backtest.findViewById(R.id.tvConfirm).performClick();
		idle(3);
		assertNotEquals("", ((android.widget.TextView) backtest.findViewById(R.id.tvTotalTimes)).getText().toString());
	}

	/** C10, C11: "add" in the library picks funds; confirming stores them (ProductLibilary/AddLibilaryProduct). */
	@Test
	public void libraryAddsPickedProducts() throws Exception {
		Activity library = open(screen(FuctionsFinanceSecretTopControlActivity.class, 2102));
		assertNull(withText(library, "易达中小盘股票"));
		library.findViewById(R.id.fragment_add_product).performClick();
		Intent pick = nextStarted(2);
		assertEquals(TreasureSelectAllProductsActivity.class.getName(), pick.getComponent().getClassName());
		Activity picker = open(pick);
		idle(2);
		picker.findViewById(R.id.profile_ok).performClick();
		idle(1);
		assertFalse(picker.isFinishing());
		assertEquals(picker.getString(R.string.fragment_select_product_info), ShadowToast.getTextOfLatestToast());

		AppDriver.row(picker.getWindow().getDecorView(), "易达中小盘股票").findViewById(R.id.select_box).performClick();
		picker.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertTrue(picker.isFinishing());

		library = open(screen(FuctionsFinanceSecretTopControlActivity.class, 2102));
		idle(2);
		assertTrue(rows(library.getWindow().getDecorView()).toString().contains("易达中小盘股票"));
	}

	/** E4: the alert settings' product pick (2nd#1104) lists funds (Warning/WarnAddProduct); a checked one is added as a product alert (Warning/GetAddAlert). */
	@Test
	public void checkedProductBecomesAnAlert() throws Exception {
		Activity pick = open(screen(FuctionsFinanceSecretSecondControlActivity.class, 1104));
		for (int i = 0; i < 150 && !rows(pick.getWindow().getDecorView()).toString().contains("易达中小盘股票"); i++) {
			idle(0.2);
		}
		pick.findViewById(R.id.profile_ok).performClick();
		idle(1.5);
		assertFalse(pick.isFinishing());
		assertEquals(pick.getString(R.string.fragment_select_product_info), ShadowToast.getTextOfLatestToast());

		AppDriver.row(pick.getWindow().getDecorView(), "易达中小盘股票").findViewById(R.id.select_box).performClick();
		pick.findViewById(R.id.profile_ok).performClick();
		for (int i = 0; i < 150 && !pick.isFinishing(); i++) {
			idle(0.2);
		}
		assertTrue(pick.isFinishing());
		assertEquals("产品预警添加成功", ShadowToast.getTextOfLatestToast());
	}
}
