package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAccessStatusNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionalWithdrawalAmountNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetWithdrawFailReasonNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.AddBankCardActivityStep1;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.AddBankCardActivityStep2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.AddBankCardActivityStep2_V2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.AuthorizationPagerActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.CashoutActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.CashoutActivity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.CashoutResultActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.RealnameAuthorActivityV2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.signin.GoldActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.signin.SignInActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.BankcardListActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.ftop;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Wallet, cash-out, bank cards and real-name verification. The wallet is
 * reached from the Me tab's 提现; the other screens are opened with the intents their callers build.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
	private String mobile;

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		mobile = AppDriver.newMobile();
		AppDriver.login(mobile);
	}

	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	private static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Waits (up to 30 s) for the server's reply to show. */
	private static void until(BooleanSupplier shown) {
		for (int i = 0; i < 150 && !shown.getAsBoolean(); i++) {
			idle(0.2);
		}
		assertTrue(shown.getAsBoolean());
	}

	/** The next screen of that class the app started (the login's own screens are passed over), waiting up to 30 s. */
	private static Intent started(Class<?> screen) {
		for (int i = 0; i < 30; i++) {
			Intent next = nextStarted(1);
			if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
				return next;
			}
		}
		throw new AssertionError("not started: " + screen.getName());
	}

	/** The wallet shows the coins the server holds; too few coins are not exchanged, no money can't be cashed out; the menu opens the coin history. */
	@Test
	public void walletShowsTheServersCoins() throws Exception {
		Activity signIn = open(intent(SignInActivity.class));
		signIn.findViewById(R.id.btnSignIn).performClick();
		until(() -> "已签到".equals(text(signIn, R.id.btnSignIn)));

		ActivityController<GroupFinanceSecretTabActivity> tabScreen = Robolectric.buildActivity(GroupFinanceSecretTabActivity.class).setup();
		GroupFinanceSecretTabActivity tabs = tabScreen.get();
		tabs.selectTab(3);
		idle(1);
		AppDriver.forgetStarted();
		withText(tabs, "提现").performClick(); // the Me tab's way into the wallet
		Intent toWallet = nextStarted(2);
		assertEquals(3146, toWallet.getIntExtra(AppDriver.FINANCE_INDEX, -1));
		Activity wallet = open(toWallet);
		until(() -> "5".equals(text(wallet, R.id.tvRemainGold)));
		assertEquals("5", text(wallet, R.id.tvTotalGold));
		assertEquals("100金币=1元", text(wallet, R.id.tvExchangeRateTips));
		assertFalse(wallet.findViewById(R.id.tvCashout).isEnabled());

		wallet.findViewById(R.id.tvExchange).performClick();
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.tvExchangeTips).getVisibility());
		assertEquals("金币需达到100个才可兑换红包哦！", text(wallet, R.id.tvExchangeTips));

		withText(wallet, "金币明细").performClick();
		started(GoldActivity.class);
		tabScreen.pause().stop().destroy(); // left open, its Me tab would take part in the later tests' logins

		// with the coins of three tasks awarded, 100 coins go to a red packet, and the history shows them spent
		long advisor = cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
		for (String task : new String[] {"AdvisorAuthentication", "FinancialCase", "ImproveData"}) {
			String param = "{\"param\":{\"taskCategory\":\"" + task + "\",\"userId\":" + advisor + "}}";
			AppDriver.call("MemberCenter/UserTaskDone", param);
			AppDriver.call("MemberCenter/UserTaskAward", param);
		}
		Activity richer = open(ftop(3146));
		until(() -> "105".equals(text(richer, R.id.tvRemainGold)));
		richer.findViewById(R.id.tvExchange).performClick();
		android.app.Dialog exchange = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((TextView) exchange.findViewById(R.id.etResult)).setText("100");
		exchange.findViewById(R.id.tvConfirm).performClick();
		until(() -> "5".equals(text(richer, R.id.tvRemainGold)));
		Activity history = open(intent(GoldActivity.class));
		until(() -> AppDriver.rows(history.getWindow().getDecorView()).toString().contains("金币兑换红包"));
		for (String row : AppDriver.rows(history.getWindow().getDecorView())) {
			assertTrue(row, !row.contains("金币兑换红包") || row.startsWith("-100 ")); // spent: not "+-100"
		}
	}

	/** Fills the real-name form up to the code, which the server sends for that mobile (kept in code). */
	private Activity realName(String name) throws Exception {
		Activity page = open(intent(RealnameAuthorActivityV2.class));
		type(page, R.id.etName, name);
		type(page, R.id.etIDCard, "11010519900307123X");
		type(page, R.id.etBankCard, "6214830000001234");
		type(page, R.id.etTell, mobile);
		String loginCode = AppDriver.smsCode(mobile);
		page.findViewById(R.id.tvGetCode).performClick();
		until(() -> !java.util.Objects.equals(loginCode, code = smsCode()));
		until(() -> { // the server logs the code before its reply reaches the app, which only then lets a code confirm
			type(page, R.id.etCode, code);
			boolean replied = page.findViewById(R.id.tvNext).isEnabled();
			type(page, R.id.etCode, "");
			return replied;
		});
		return page;
	}

	private String code;

	private String smsCode() {
		try {
			return AppDriver.smsCode(mobile);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The code button waits for a full mobile, confirm for the code; the server then holds the advisor as verified. */
	@Test
	public void realNameVerification() throws Exception {
		Activity page = open(intent(RealnameAuthorActivityV2.class));
		type(page, R.id.etTell, mobile.substring(0, 10));
		assertFalse(page.findViewById(R.id.tvGetCode).isEnabled());
		page = realName("张三");
		assertFalse(page.findViewById(R.id.tvNext).isEnabled());

		type(page, R.id.etCode, code);
		assertTrue(page.findViewById(R.id.tvNext).isEnabled());
		page.findViewById(R.id.tvNext).performClick();
		Activity done = page;
		until(done::isFinishing);
		assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());

		AppDriver.login(mobile); // the server's view of the advisor comes back with the next login
		until(() -> Boolean.TRUE.equals(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().isRealName));
	}

	/** A wrong code is refused and the form stays open. */
	@Test
	public void realNameWithAWrongCodeIsRefused() throws Exception {
		Activity page = realName("李四");
		type(page, R.id.etCode, code.equals("000000") ? "111111" : "000000");
		page.findViewById(R.id.tvNext).performClick();
		until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
	}

	/** A verified advisor adds a card in two steps from the card list; the list then shows the card the server keeps. */
	@Test
	public void addBankCardInTwoSteps() throws Exception {
		Activity verify = realName("王五");
		type(verify, R.id.etCode, code);
		verify.findViewById(R.id.tvNext).performClick();
		until(verify::isFinishing);
		AppDriver.login(mobile);

		Activity list = open(intent(BankcardListActivity.class));
		assertTrue(AppDriver.rows(list.getWindow().getDecorView()).isEmpty());
		list.findViewById(R.id.vAddNewBankCard).performClick();
		Activity step1 = open(started(AddBankCardActivityStep1.class));
		until(() -> text(step1, R.id.tvAddBankCardTips).contains("王五"));
		type(step1, R.id.etCardNumber, "621483000000567");
		assertFalse(step1.findViewById(R.id.tvNext).isEnabled());
		type(step1, R.id.etCardNumber, "6214830000005678");
		assertEquals("6214 8300 0000 5678", text(step1, R.id.etCardNumber));
		step1.findViewById(R.id.tvNext).performClick();
		Activity step2 = open(started(AddBankCardActivityStep2.class));
		assertEquals("招商银行", text(step2, R.id.etBank));
		assertFalse(step2.findViewById(R.id.etName).isShown()); // verified: name and ID come from the server
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(step2, R.id.etTell));
		assertTrue(step2.findViewById(R.id.tvNext).isEnabled());
		step2.findViewById(R.id.tvNext).performClick();
		until(step2::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertTrue(step1.isFinishing());
		until(() -> AppDriver.rows(list.getWindow().getDecorView()).size() == 1);
		assertTrue(AppDriver.rows(list.getWindow().getDecorView()).get(0).contains("**** **** **** 5678"));

		AppDriver.row(list.getWindow().getDecorView(), "**** **** **** 5678").findViewById(R.id.vDelete).performClick();
		until(() -> AppDriver.rows(list.getWindow().getDecorView()).isEmpty());
		Activity again = open(intent(BankcardListActivity.class));
		idle(3);
		assertTrue(AppDriver.rows(again.getWindow().getDecorView()).isEmpty()); // the server unbound it
	}

	/** An advisor not yet verified can't go on from the card number. */
	@Test
	public void unverifiedAdvisorCannotAddACard() throws Exception {
		Activity step1 = open(intent(AddBankCardActivityStep1.class));
		type(step1, R.id.etCardNumber, "6214830000005678");
		idle(1);
		assertFalse(step1.findViewById(R.id.tvNext).isEnabled());
	}

	/** Cash-out as the wallet opens it: only an affordable amount of at least 1 yuan may be chosen; the server refuses more than the advisor holds. */
	@Test
	public void cashoutRules() throws Exception {
		long advisor = cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
		GetOptionalWithdrawalAmountNetRecevier.AllowWithdrawalAmount amounts = new com.google.gson.Gson().fromJson(AppDriver.call(
				"Coin/GetOptionalWithdrawalAmount", "{\"param\":{\"userId\":" + advisor + "}}").get("datas"),
				GetOptionalWithdrawalAmountNetRecevier.AllowWithdrawalAmount.class); // the amounts the wallet hands on: one per button
		GetAccessStatusNetRecevier.AccessStatusBean.WechatInfo wechat = new GetAccessStatusNetRecevier.AccessStatusBean.WechatInfo();
		wechat.wechatNickName = "微信昵称";
		wechat.enoughMoney = true;
		Activity page = open(intent(CashoutActivity.class).putExtra("EXTRA_KEY_DOUBLE", 15.0)
				.putExtra("EXTRA_KEY_STRING", wechat.wechatNickName).putExtra("EXTRA_KEY_SERIALIZABLE", wechat)
				.putExtra("EXTRA_KEY_SERIALIZABLE1", amounts));
		assertEquals("￥ 15.0", text(page, R.id.tvUsefulMoney));
		RadioGroup rg = page.findViewById(R.id.rg);
		assertEquals("20元", ((TextView) rg.getChildAt(1)).getText().toString());

		type(page, R.id.etCashoutMoney, "16");
		assertEquals("输入金额不可超过可提现金额", text(page, R.id.tvCashoutWarning));
		type(page, R.id.etCashoutMoney, "0");
		rg.check(rg.getChildAt(1).getId());
		assertFalse(page.findViewById(R.id.tvCashout).isEnabled());
		rg.check(rg.getChildAt(0).getId());
		assertTrue(page.findViewById(R.id.tvCashout).isEnabled());

		page.findViewById(R.id.tvCashout).performClick(); // the new advisor holds no money
		until(() -> "请求失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
		for (Intent next; (next = nextStarted(1)) != null; ) {
			assertFalse(next.getComponent().getClassName().equals(CashoutResultActivity.class.getName()));
		}

		ShadowToast.reset();
		type(page, R.id.etCashoutMoney, "12"); // a typed amount is the one requested, not the earlier choice
		page.findViewById(R.id.tvCashout).performClick();
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		String log = AppDriver.serverLog();
		String applied = log.substring(log.lastIndexOf("Coin/ApplyWithdraw")).split("\n")[0];
		assertTrue(applied, applied.contains("\"amount\":\"12\""));
	}

	/** The two-tab cash-out opens on its WeChat tab, which shows the bound WeChat also when no bank card is bound. */
	@Test
	public void cashoutWechatTabWithoutACard() throws Exception {
		GetAccessStatusNetRecevier.AccessStatusBean status = new GetAccessStatusNetRecevier.AccessStatusBean();
		status.wechatInfo = new GetAccessStatusNetRecevier.AccessStatusBean.WechatInfo();
		status.wechatInfo.wechatNickName = "微信昵称";
		Activity page = open(intent(CashoutActivity_UI2.class).putExtra("EXTRA_KEY_STRING", 15.0).putExtra("EXTRA_KEY_SERIALIZABLE", status));
		assertEquals("微信昵称", text(page, R.id.tvWechatNikeName));
	}

	/** The Me tab's notice of a failed withdrawal shows its reason; retry goes back to cash-out, a name mismatch to WeChat authorization. */
	@Test
	public void failedWithdrawalResult() throws Exception {
		GetWithdrawFailReasonNetRecevier.CashoutResult failed = new GetWithdrawFailReasonNetRecevier.CashoutResult();
		failed.id = "1";
		failed.status = 3;
		failed.reason = "账户异常";
		Activity page = open(intent(CashoutResultActivity.class).putExtra("EXTRA_KEY_SERIALIZABLE", failed));
		assertEquals("账户异常", text(page, R.id.tvCashoutResultTips));
		assertEquals("抱歉，提现失败！", text(page, R.id.tvCashoutResultStatus));
		assertEquals("重新提现", text(page, R.id.tvConfirm));
		page.findViewById(R.id.tvConfirm).performClick();
		assertTrue(page.isFinishing());
		Activity cashout = open(started(CashoutActivity.class)); // with the amounts the server offers, as from the wallet
		assertEquals("10元", ((TextView) ((RadioGroup) cashout.findViewById(R.id.rg)).getChildAt(0)).getText().toString());

		failed.failCode = GetWithdrawFailReasonNetRecevier.NAME_MISMATCH;
		Activity mismatch = open(intent(CashoutResultActivity.class).putExtra("EXTRA_KEY_SERIALIZABLE", failed));
		assertEquals("确定", text(mismatch, R.id.tvConfirm));
		mismatch.findViewById(R.id.tvConfirm).performClick();
		started(AuthorizationPagerActivity.class);
	}

	/** WeChat authorization needs the WeChat app; without it the page says so and stays. */
	@Test
	public void wechatAuthorizationWithoutWeChat() throws Exception {
		Activity page = open(intent(AuthorizationPagerActivity.class));
		page.findViewById(R.id.tvConfirm).performClick();
		assertEquals("未检测到微信客户端", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
	}

	/** A verified advisor who keeps the masked mobile on the card form gets the card's code on the real mobile. */
	@Test
	public void cardCodeReachesTheRealMobile() throws Exception {
		ValidateCardInfoNetRecevier.BankcardInfo card = new ValidateCardInfoNetRecevier.BankcardInfo();
		card.isRealName = true;
		card.mobile = mobile;
		card.bankName = "招商银行";
		Activity page = open(intent(AddBankCardActivityStep2_V2.class).putExtra("EXTRA_KEY_SERIALIZABLE", card));
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(page, R.id.etTell));
		String loginCode = AppDriver.smsCode(mobile);
		page.findViewById(R.id.tvGetCode).performClick();
		until(() -> !java.util.Objects.equals(loginCode, smsCode()));
	}
}
