package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.clickRow;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product's detail, opened by tapping its row on the product home (the jump controller fetches it by type). */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobsTest {
	private Activity home;

	@Before
	public void start() throws Exception {
		AppDriver.app();
		home = open(top(69));
	}

	private Activity detail(String name) throws Exception {
		clickRow(home.getWindow().getDecorView(), name);
		return open(nextStarted(30));
	}

	private static List<Class<?>> fragments(List<Fragment> fragments, List<Class<?>> classes) {
		for (Fragment fragment : fragments) {
			classes.add(fragment.getClass());
			fragments(fragment.getChildFragmentManager().getFragments(), classes);
		}
		return classes;
	}

	private static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		AppDriver.texts(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private void assertDetail(String name, Class<?> screen, String shown) throws Exception {
		Activity detail = detail(name);
		assertTrue(name, fragments(((FragmentActivity) detail).getSupportFragmentManager().getFragments(), new ArrayList<>()).contains(screen));
		assertTrue(texts(detail).toString(), texts(detail).contains(shown));
	}

	@Test
	public void eachProductTypeOpensItsOwnDetailScreen() throws Exception {
		assertDetail("易达中小盘股票", MdlPdtCommonFundsProductInfoFragment.class, "易达中小盘股票");
		home.findViewById(R.id.radio_right).performClick();
		idle(2);
		assertDetail("朝招金稳健180天", MdlPdtBankFinancingBankProductsInfoFragment.class, "投资期限 (180天)");
		assertDetail("中信信托稳盈1号", MdlPdtTRFinancingProductsInfoFragment.class, "中信信托稳盈1号");
		assertDetail("远景价值私募精选", MdlPdtPFFinancingProductsInfoFragment.class, "远景价值私募精选");
		assertDetail("鑫享固收定开12月", MdlPdtFIFinancingProductsInfoFragment.class, "鑫享固收定开12月");
		assertDetail("银承票据理财60天", MdlPdtBOEFinancingProductsInfoFragment.class, "银承票据理财60天");
	}

	/** A currency fund's detail shows its return ranks from the server, and its manager link opens the manager (third host 3127). */
	@Test
	public void aCurrencyFundShowsItsRanksAndOpensItsManager() throws Exception {
		Activity detail = detail("天弘余额货币");
		assertTrue(fragments(((FragmentActivity) detail).getSupportFragmentManager().getFragments(), new ArrayList<>())
				.contains(MdlPdtCurrencyFundsProductInfoFragment.class));
		assertTrue(AppDriver.rows(detail.getWindow().getDecorView()).toString(),
				AppDriver.rows(detail.getWindow().getDecorView()).stream().anyMatch(row -> row.endsWith(" 0.18% 近一月")));
		((android.view.View) AppDriver.withText(detail, "基金经理").getParent()).performClick();
		Intent manager = nextStarted(30);
		assertEquals(3127, manager.getIntExtra(AppDriver.FINANCE_INDEX, -1));
		assertTrue(texts(open(manager)).contains("周敏"));
	}

	@Test
	public void theLibraryButtonSendsALoggedOutUserToLogin() throws Exception {
		home.findViewById(R.id.radio_right).performClick();
		idle(2);
		((android.view.View) AppDriver.withText(detail("朝招金稳健180天"), "加入产品库").getParent()).performClick();
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
	}
}
