package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CreateFinanceProductResultActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.FundAutomicActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundPromptNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ReleaseProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.TreasureSelectAllProductsActivity;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;
import cn.com.dalrelix.zalnetix.productor.aatest.TestFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt.MdlPdtCommonFundsProductInfoFragment;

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

/** Browsing, searching and keeping products. */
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

	/** The product tabs list funds (Funds/GetFundsInfoList) and bank products (BankProduct/GetBankProductList); "search" opens the product search. */
	@Test
	public void browseTabs() throws Exception {
		Activity products = open(screen(FuctionsFinanceSecretTopControlActivity.class, 1128));
		idle(2);
		assertTrue(rows(products.getWindow().getDecorView()).toString().contains("易达中小盘股票"));
		// a tapped fund opens its own page (Funds/GetFundDetailInfo) and no empty screen beside it
		AppDriver.forgetStarted();
		AppDriver.clickRow(products.getWindow().getDecorView(), "易达中小盘股票");
		Activity fund = open(nextStarted(10));
		Fragment page = ((FragmentActivity) fund).getSupportFragmentManager().getFragments().get(0);
		assertEquals(MdlPdtCommonFundsProductInfoFragment.class, page.getChildFragmentManager().getFragments().get(0).getClass());
		// the 货币型 header lists the currency funds (CommonInfo/SearchProduct by its label): ten of the seed's eleven, best first
		products.findViewById(R.id.img_huobi_dsc_layout).performClick();
		Activity currency = open(nextStarted(2));
		idle(2);
		List<String> funds = rows(currency.getWindow().getDecorView());
		assertEquals(funds.toString(), 10, funds.stream().filter(row -> row.contains("货币")).count());
		assertTrue(funds.toString(), funds.get(0).equals("2.12% 七日年化 104 天弘余额货币") && funds.get(9).equals("1.60% 七日年化 135 博时现金收益货币"));
		assertFalse(funds.toString().contains("交银现金宝货币") || funds.toString().contains("债券"));
		products.findViewById(R.id.radio_right).performClick();
		idle(2);
		assertTrue(rows(products.getWindow().getDecorView()).toString().contains("朝招金稳健180天"));
		products.findViewById(R.id.searchButton).performClick();
		Intent search = nextStarted(2);
		assertEquals(FuctionsSearchFragmentControlActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(SearchProductorsType.AllProductorsSearch, search.getSerializableExtra("FuctionsDatasRefreshFragment_OPeration"));
	}

	/** Typing in the product search lists the matching products (CommonInfo/SearchProduct). */
	@Test
	public void searchListsMatches() throws Exception {
		Activity searching = open(new Intent(RuntimeEnvironment.getApplication(), FuctionsSearchFragmentControlActivity.class)
				.putExtra(FuctionsSearchFragmentControlActivity.FRAGMENT_INDEX, 0)
				.putExtra("FuctionsDatasRefreshFragment_OPeration", SearchProductorsType.AllProductorsSearch));
		((EditText) searching.findViewById(R.id.searchEdit)).setText("白酒");
		idle(3);
		String rows = rows(searching.getWindow().getDecorView()).toString();
		assertTrue(rows, rows.contains("18.90% 近一年收益 105 招商白酒指数"));
		assertFalse(rows, rows.contains("华夏成长混合"));
		// a hot word lists its category: the seed's three breakeven bank products, not the one that is not
		withText(searching, "保本型理财产品").performClick();
		idle(3);
		rows = rows(searching.getWindow().getDecorView()).toString();
		assertTrue(rows, rows.contains("工银理财安心365") && rows.contains("朝招金稳健180天") && rows.contains("乾元周期90天"));
		assertFalse(rows, rows.contains("平安灵活宝增强") || rows.contains("招商白酒指数"));
	}

	/** The best funds list (Funds/GetBestOrNewFundInfo). */
	@Test
	public void bestFundsListed() throws Exception {
		Activity best = open(screen(FuctionsFinanceSecretThirdControlActivity.class, 1106));
		idle(2);
		assertNotNull(withText(best, "最佳收益"));
		assertTrue(rows(best.getWindow().getDecorView()).toString().contains("易达中小盘股票"));
	}

	/** The followed products (ProductCollection/GetAttentionProductList) and a fund's detail opened from them. */
	@Test
	public void followedProductsListed() throws Exception {
		Activity focus = open(screen(FuctionsFinanceSecretTopControlActivity.class, 1125));
		idle(2);
		assertNotNull(withText(focus, "招商白酒指数"));
		// a fund shows its yearly return (18.9 in the seed), another product its expected rate (9.5)
		List<String> followed = rows(focus.getWindow().getDecorView());
		assertTrue(followed.toString(), followed.contains("18.90% 105 招商白酒指数 近一年收益"));
		assertTrue(followed.toString(), followed.stream().anyMatch(row -> row.contains("远景价值私募精选") && row.contains("9.50%")));
		// a tapped stock fund opens as a fund, not as a currency fund (Funds/GetFundDetailInfo's assetType EQ)
		AppDriver.forgetStarted();
		AppDriver.clickRow(focus.getWindow().getDecorView(), "招商白酒指数");
		Activity fund = open(nextStarted(10));
		Fragment page = ((FragmentActivity) fund).getSupportFragmentManager().getFragments().get(0);
		assertEquals(MdlPdtCommonFundsProductInfoFragment.class, page.getChildFragmentManager().getFragments().get(0).getClass());
	}

	/** An advisor with no released products sees "click to add", which opens an empty product form that can't be confirmed yet; filled by hand it releases the product. */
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

	/** A released product (ProductManager/ReleaseProduct) opens its detail from the list; the menu's 删除 deletes it (ProductManager/DeleteProduct). */
	@Test
	public void aReleasedProductIsDeletedFromItsDetailMenu() throws Exception {
		Activity released = open(screen(FuctionsFinanceSecretTopControlActivity.class, 3143));
		CommonSender product = CommonSenderFactory.createCommonSender();
		product.setParam("productName", "稳健一号");
		product.setParam("productType", "BP");
		final boolean[] done = {false};
		new ReleaseProductNetRecevier().netDo(released, product, new java.util.HashMap<>(), new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int id, String url, T result) {
				done[0] = true;
			}
		});
		for (int i = 0; i < 50 && !done[0]; i++) {
			idle(0.2);
		}
		released = open(screen(FuctionsFinanceSecretTopControlActivity.class, 3143));
		for (int i = 0; i < 50 && !rows(released.getWindow().getDecorView()).toString().contains("稳健一号"); i++) {
			idle(0.2);
		}
		AppDriver.clickRow(released.getWindow().getDecorView(), "稳健一号");
		Intent detail = nextStarted(2);
		assertEquals(3145, detail.getIntExtra(INDEX, 0));
		Activity page = open(detail);
		page.findViewById(R.id.profile_ok).performClick();
		withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除").performClick();
		for (int i = 0; i < 50 && !page.isFinishing(); i++) {
			idle(0.2);
		}
		assertTrue(page.isFinishing());
		assertNotNull(withText(open(screen(FuctionsFinanceSecretTopControlActivity.class, 3143)), "点击新增"));
	}

	/** The auto-invest backtest asks for a fund first; with a fund from the fund search, its dates, a fee and an amount, Funds/GetInvestResult gives the totals. */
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

	/** "add" in the library picks funds; confirming stores them (ProductLibilary/AddLibilaryProduct). */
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

	/** A fund tapped in the library's picker opens its detail page, and no empty screen is stacked on it. */
	@Test
	public void pickedFundOpensItsPage() throws Exception {
		open(screen(FuctionsFinanceSecretTopControlActivity.class, 2102)).findViewById(R.id.fragment_add_product).performClick();
		Activity picker = open(nextStarted(2));
		idle(2);
		AppDriver.forgetStarted();
		AppDriver.clickRow(picker.getWindow().getDecorView(), "易达中小盘股票");
		Intent page = nextStarted(10);
		assertEquals(TestFinanceSecretTopControlActivity.class.getName(), page.getComponent().getClassName());
		assertNotNull(withText(open(page), "易达中小盘股票"));
		assertNull(nextStarted(1));
	}

	/** The alert settings' product pick lists funds (Warning/WarnAddProduct); a checked one is added as a product alert (Warning/GetAddAlert). */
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
