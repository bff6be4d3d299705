package cn.com.dalrelix.zalnetix.productor.fuction.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRecommendBranchListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ReleaseInsuranceProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;
import cn.com.dalrelix.zalnetix.productor.aatest.TestFinanceSecretTopControlActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.clickRow;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.rows;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search host and the screens it holds by index: product search (0), fund (2), insurance supplier (3) and branch (4) pickers. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	@Before
	public void start() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		nextStarted(1);
	}

	private static Intent search(int index) {
		return new Intent(RuntimeEnvironment.getApplication(), MdlPdtMainPrductorSearchFragmentActivity.class)
				.putExtra(MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT_INDEX, index);
	}

	private static Activity typed(Activity search, String key) {
		((EditText) search.findViewById(R.id.searchEdit)).setText(key);
		idle(3);
		return search;
	}

	private static String rowsOf(Activity activity) {
		return rows(activity.getWindow().getDecorView()).toString();
	}

	@Test
	public void aHotWordFillsTheBoxAndATypedWordListsMatchingProductsThatOpenTheirDetail() throws Exception {
		Activity search = open(search(0).putExtra("MdlPdtMainPrductorSearch_Params", SearchProductorsType.AllProductorsSearch));
		withText(search, "货币型").performClick();
		idle(1);
		assertEquals("货币型", ((EditText) search.findViewById(R.id.searchEdit)).getText().toString());

		typed(search, "易达");
		assertTrue(rowsOf(search), rowsOf(search).contains("易达中小盘股票"));
		assertFalse(rowsOf(search).contains("华夏成长混合"));
		clickRow(search.getWindow().getDecorView(), "易达中小盘股票");
		assertEquals(TestFinanceSecretTopControlActivity.class.getName(), nextStarted(3).getComponent().getClassName());

		// an insurance product on the shelf opens its detail from its row
		CommonSender insurance = CommonSenderFactory.createCommonSender();
		insurance.setParam("productName", "安康终身寿险");
		new ReleaseInsuranceProductNetRecevier().netDo(search, insurance, new java.util.HashMap<>(), new NetResopnseImplListener());
		for (int i = 0; i < 5 && !rowsOf(typed(search, "安康")).contains("安康终身寿险"); i++) {
		}
		clickRow(search.getWindow().getDecorView(), "安康终身寿险");
		Intent detail = nextStarted(3);
		assertEquals(3145, detail.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertTrue(withText(open(detail), "安康终身寿险") != null);
	}

	@Test
	public void aSearchAfterTheBestFundsShowsItsProductsInTheDefaultRows() throws Exception {
		Activity search = open(search(0).putExtra("MdlPdtMainPrductorSearch_Params", SearchProductorsType.AllProductorsSearch));
		assertFalse(rowsOf(typed(search, "最佳基金")).contains("近三年收益"));
		String rows = rowsOf(typed(search, "易达"));
		assertTrue(rows, rows.contains("易达中小盘股票") && rows.contains("近三年收益"));
	}

	@Test
	public void pickingAFundOrAnInsuranceSupplierReturnsIt() throws Exception {
		Activity funds = typed(open(search(2)), "安信");
		assertEquals("[103 安信信用债券]", rowsOf(funds));
		clickRow(funds.getWindow().getDecorView(), "安信信用债券");
		assertEquals(Activity.RESULT_OK, shadowOf(funds).getResultCode());
		assertTrue(shadowOf(funds).getResultIntent().getSerializableExtra("result") != null);
		assertTrue(funds.isFinishing());

		Activity suppliers = typed(open(search(3)), "太平洋");
		assertEquals("[3 太平洋人寿]", rowsOf(suppliers));
		clickRow(suppliers.getWindow().getDecorView(), "太平洋人寿");
		assertEquals(Activity.RESULT_OK, shadowOf(suppliers).getResultCode());
		assertTrue(suppliers.isFinishing());
	}

	@Test
	public void branchesFilterOnTheDeviceAndAPickedBranchReturnsItsProductGroups() throws Exception {
		// as the wealth recipe screen does: the server's branches, then the host with them and the plan
		final List<Serializable> branches = new ArrayList<>();
		Activity host = open(AppDriver.top(0));
		new GetRecommendBranchListRecevier().netDo(host, CommonSenderFactory.createCommonSender(), new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int what, String url, T results) {
				branches.add(((GetRecommendBranchListRecevier) results).datas);
			}
		});
		idle(2);
		FinancialPlanCorgeEntity plan = new FinancialPlanCorgeEntity();
		plan.riskProfile = "Balanced";
		Activity search = open(search(4).putExtra("EXTRA_KEY_SERIALIZABLE", branches.get(0)).putExtra("EXTRA_KEY_SERIALIZABLE1", plan));
		assertTrue(rowsOf(search), rowsOf(search).contains("招商银行上海分行"));

		typed(search, "北京");
		assertFalse(rowsOf(search), rowsOf(search).contains("招商银行上海分行"));
		clickRow(search.getWindow().getDecorView(), "招商银行北京分行");
		idle(2);
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		List<?> groups = (List<?>) shadowOf(search).getResultIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
		assertFalse(groups.isEmpty());
	}
}
