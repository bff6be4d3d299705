package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.FundAutomicActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundPromptNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.TreasureSelectAllProductsActivity;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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

	/** C9: the followed products (ProductCollection/GetAttentionProductList). */
	@Test
	public void followedProductsListed() throws Exception {
		Activity focus = open(screen(FuctionsFinanceSecretTopControlActivity.class, 1125));
		idle(2);
		assertNotNull(withText(focus, "招商白酒指数"));
	}

	/** C14, C13: an advisor with no released products sees "click to add", which opens an empty product form (T#3144) that can't be confirmed yet. */
	@Test
	public void noReleasedProductOpensAnEmptyForm() throws Exception {
		Activity released = open(screen(FuctionsFinanceSecretTopControlActivity.class, 3143));
		idle(2);
		assertNotNull(withText(released, "点击新增"));
		released.findViewById(R.id.vEmptyViewTipsParent).performClick();
		Intent create = nextStarted(2);
		assertEquals(3144, create.getIntExtra(INDEX, 0));
		Activity form = open(create);
		((android.widget.TextView) form.findViewById(R.id.etName)).setText("稳健一号");
		assertFalse(form.findViewById(R.id.tvConfirm).isEnabled());
	}

	/** C12: the auto-invest backtest asks for a fund first; with a fund from the fund search, its dates, a fee and an amount, Funds/GetInvestResult gives the totals. */
	@Test
	public void autoInvestBacktest() throws Exception {
		Activity backtest = open(new Intent(RuntimeEnvironment.getApplication(), FundAutomicActivity.class));
		backtest.findViewById(R.id.tvConfirm).performClick();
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

	/** C10, C11: "add" in the library opens the picker for the library; confirming with nothing picked is refused. */
	@Test
	public void libraryPickerRefusesAnEmptyPick() throws Exception {
		Activity library = open(screen(FuctionsFinanceSecretTopControlActivity.class, 2102));
		library.findViewById(R.id.fragment_add_product).performClick();
		Intent pick = nextStarted(2);
		assertEquals(TreasureSelectAllProductsActivity.class.getName(), pick.getComponent().getClassName());
		Activity picker = open(pick);
		picker.findViewById(R.id.profile_ok).performClick();
		idle(1);
		assertFalse(picker.isFinishing());
		assertEquals(picker.getString(R.string.fragment_select_product_info), ShadowToast.getTextOfLatestToast());
	}
}
