package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst.Operation;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A client's account and holdings as the advisor keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private ClientCustomerEntity client;

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		client = AppDriver.client("客户" + AppDriver.newMobile().substring(7));
	}

	/** The client's account as the client card's menu opens it. */
	private Activity account() throws Exception {
		open(AppDriver.top(39).putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW)
				.putExtra("CustomersPartEditFragment_OPeration", client)).findViewById(R.id.profile_image_ok).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_more_view_userinfo).performClick();
		Intent intent = nextStarted(2);
		assertEquals(27, intent.getIntExtra(AppDriver.FRAGMENT_INDEX, 0));
		Activity account = open(intent);
		idle(2);
		return account;
	}

	/** "add" opens the product tabs; a bank product bought for the client is held in the account. */
	@Test
	public void bankProductBoughtIsHeld() throws Exception {
		buyBankProduct();
		Activity account = account();
		assertTrue(rows(account.getWindow().getDecorView()).toString().contains("朝招金稳健180天"));
		// the search of "add" (CommonInfo/SearchAccountProduct) shows a fund in its own row, with its yearly return (2.3 in the seed)
		account.findViewById(R.id.profile_image_ok).performClick();
		Activity products = open(nextStarted(2));
		products.findViewById(R.id.searchButton).performClick();
		Activity search = open(nextStarted(2));
		((TextView) search.findViewById(R.id.searchEdit)).setText("天弘");
		idle(3);
		assertTrue(rows(search.getWindow().getDecorView()).contains("2.30% 104 近一年收益 天弘余额货币"));
	}

	private void buyBankProduct() throws Exception {
		Activity account = account();
		account.findViewById(R.id.profile_image_ok).performClick();
		Intent add = nextStarted(2);
		assertEquals(1112, add.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity products = open(add);
		// the fund tab: a money fund by its seven-day yield (2.118 in the seed), another fund by its yearly return (15.6)
		List<String> funds = rows(products.getWindow().getDecorView());
		assertTrue(funds.toString(), funds.contains("2.12% 104 七日年化 天弘余额货币") && funds.contains("15.60% 101 近一年收益 易达中小盘股票"));
		products.findViewById(R.id.radio_right).performClick();
		idle(2);
		AppDriver.row(products.getWindow().getDecorView(), "朝招金稳健180天").findViewById(R.id.select_img).performClick();
		Intent buy = nextStarted(3);
		assertEquals(1113, buy.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity buying = open(buy);

		buying.findViewById(R.id.profile_ok).performClick();
		assertFalse(buying.isFinishing());
		assertEquals("请输入购买金额", ShadowToast.getTextOfLatestToast());

		AppDriver.withText(buying, "请输入购买金额").setText("50000");
		((TextView) buying.findViewById(R.id.edit_time)).setText("2026-12-01");
		buying.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertTrue(buying.isFinishing());
	}

	/** The totals open the earnings history and the asset list; a long press deletes a holding. */
	@Test
	public void holdingListedInAssetsThenDeleted() throws Exception {
		buyBankProduct();
		Activity account = account();
		account.findViewById(R.id.layout_all_earying).performClick();
		Intent earnings = nextStarted(2);
		assertEquals(1110, earnings.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertEquals((long) client.id, earnings.getLongExtra("client_id", 0));
		idle(1);
		// each day's earnings: 50000 at 4.2% a year gain 50000 * 0.042 / 365 = 5.75 a day, from the return start (12-01) on
		List<String> days = rows(open(earnings).getWindow().getDecorView());
		assertTrue(days.toString(), days.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " +5.75元"));
		assertFalse(days.toString(), days.contains("2026-12-01 +5.75元"));
		account.findViewById(R.id.layout_all_property).performClick();
		Intent assets = nextStarted(2);
		assertEquals(1111, assets.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		idle(1);
		assertTrue(rows(open(assets).getWindow().getDecorView()).toString().contains("银行理财"));

		ListView list = account.findViewById(R.id.layout_ptoducts_listview);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.delect).performClick();
		idle(2);
		assertFalse(rows(account().getWindow().getDecorView()).toString().contains("朝招金稳健180天"));
	}
}
