package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.PortfolioFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

import com.hyphenate.chat.EMClient;

import unnamed.CustomerApplyNotificationItem;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Advisors: an advisor's profile, consulting an advisor, the reservation form. */
@RunWith(RobolectricTestRunner.class)
public class AdvisorJobsTest {

	@Before
	public void setUp() {
		AppDriver.app();
	}

	/** The profile shows the advisor's name as the server keeps it; its reservation button refuses an advisor with no office address. */
	@Test
	public void advisorProfileFromAnH5Page() throws Exception {
		String other = AppDriver.newMobile();
		AppDriver.login(other);
		String otherId = String.valueOf(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id);
		idle(2);
		AppDriver.forgetStarted();

		advisorPage().detail(otherId); // what the page's script calls
		Intent profile = nextStarted(30);
		assertEquals(FuctionsFinanceSecretThirdControlActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(1123, profile.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity screen = open(profile);
		assertEquals("用户" + other.substring(7), ((TextView) screen.findViewById(R.id.txt_contant_name)).getText().toString());
		screen.findViewById(R.id.tvConfirm).performClick(); // from the profile: no office address, no reservation
		assertEquals("该理财师没有办公地址信息,无法预约！", ShadowToast.getTextOfLatestToast());
	}

	/** An advisor's templates on his page: each row of 投资组合 tells its risk; the portfolio tabs leave out one still being made (创建中). */
	@Test
	public void anAdvisorsPortfoliosShowTheirRiskOnHisPage() throws Exception {
		String advisor = AppDriver.newMobile(); // saves a full 稳健型 template and a half 激进型 one on his own device
		AppDriver.call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + advisor + "\",\"userType\":\"Advisor\"}}");
		com.google.gson.JsonObject login = AppDriver.call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + advisor
				+ "\",\"authCode\":\"" + AppDriver.smsCode(advisor) + "\",\"userType\":\"Advisor\"}}");
		String account = "},\"account\":\"" + advisor + "\",\"token\":\"" + login.get("token").getAsString() + "\"}";
		AppDriver.call("IndividualModelPortfolio/AddIndividualModel", "{\"param\":{\"riskProfile\":\"稳健型\",\"product\":[{\"productId\":101,\"weight\":100}]" + account);
		AppDriver.call("IndividualModelPortfolio/AddIndividualModel", "{\"param\":{\"riskProfile\":\"激进型\",\"product\":[{\"productId\":103,\"weight\":50}]" + account);
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();

		advisorPage().detail(login.getAsJsonObject("datas").get("id").getAsString());
		Activity screen = open(nextStarted(30));
		idle(2);
		String rows = AppDriver.rows(screen.getWindow().getDecorView()).toString(); // 投资组合
		assertTrue(rows, rows.matches(".*稳健型 [-.\\d]+% 本金风险相对较小，收益浮动相对可控 投资排行 .*")
				&& rows.matches(".*激进型 [-.\\d]+% 风险承受能力很强，追求较高的收益回报 投资排行 .*"));
		View tabs = screen.findViewById(R.id.vProductPortfolio);
		tabs.findViewById(R.id.vStable).performClick();
		assertEquals(View.GONE, tabs.findViewById(R.id.null_pager).getVisibility());
		tabs.findViewById(R.id.vRadical).performClick();
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.null_pager).getVisibility());
	}

	/** Of five portfolios of a risk, the last row shows them all, and then the fifth opens too. */
	@Test
	public void allFivePortfoliosOpenOnceShown() throws Exception {
		FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity portfolios = new FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity();
		portfolios.prsRevenueList = new java.util.ArrayList<>();
		for (int i = 0; i < 5; i++) {
			FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean portfolio = new FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean();
			portfolio.id = "" + i;
			portfolios.prsRevenueList.add(portfolio);
		}
		android.os.Bundle args = new android.os.Bundle(); // as the advisor's page hands them on
		args.putSerializable("EXTRA_KEY_SERIALIZABLE", portfolios);
		PortfolioFragment tabs = new PortfolioFragment();
		tabs.setArguments(args);
		FinanceSecretFragmentActivity host = org.robolectric.Robolectric.buildActivity(FinanceSecretFragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
		ListView list = host.findViewById(R.id.listView);
		list.performItemClick(null, 3, 3); // the toggle under the first three
		AppDriver.forgetStarted();
		list.performItemClick(null, 4, 4);
		Intent detail = nextStarted(2);
		assertTrue(detail != null && "4".equals(((FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean) detail.getSerializableExtra("EXTRA_KEY_SERIALIZABLE")).id));
	}

	/** 添加为我的理财师 shows only on the page that an advisor's request in the system messages opens, where it accepts the advisor. */
	@Test
	public void onlyAnAdvisorsRequestOffersToAddTheAdvisor() throws Exception {
		AppDriver.login(AppDriver.newMobile());
		String advisorId = String.valueOf(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id);
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
		advisorPage().detail(advisorId);
		assertNull(AppDriver.withText(open(nextStarted(30)), "添加为我的理财师"));

		NotReadSystemMsgEntity request = new NotReadSystemMsgEntity(); // the advisor's request, as the message list's row holds it
		request.id = 1L;
		request.messageType = PushType.BecomeOwner.getType();
		request.relatedId = advisorId;
		request.isAgree = 0;
		request.isMarked = true;
		new CustomerApplyNotificationItem(advisorPage(), 0, null, null, 0, request, null).onDataChanged(); // the row tapped
		Activity page = open(nextStarted(30));
		AppDriver.withText(page, "添加为我的理财师").performClick();
		idle(2);
		assertEquals("同意通过验证", ShadowToast.getTextOfLatestToast());
		assertNull(AppDriver.withText(page, "添加为我的理财师"));
	}

	private static CommonH5Activity advisorPage() throws Exception {
		return (CommonH5Activity) open(new Intent(RuntimeEnvironment.getApplication(), CommonH5Activity.class)
				.putExtra("EXTRA_KEY_SERIALIZABLE", new H5Bean("", "理财师", "http://www.finance-app.example/advisor.html")));
	}

	/** A guest who consults an advisor is sent to log in. */
	@Test
	public void aGuestWhoConsultsIsSentToLogin() throws Exception {
		advisorPage().consult("1");
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
	}

	/** Logs in and waits for the app's chat login, the chat stand-in left as a fresh process has it (it outlives each test's app). */
	private static void loginWithChat(String mobile) throws Exception {
		EMClient.getInstance().logout(true);
		AppDriver.login(mobile);
		for (int i = 0; i < 150 && !("em" + mobile).equals(EMClient.getInstance().getCurrentUser()); i++) {
			idle(0.2);
		}
	}

	/** Consulting saves the advisor as my contact on the server (the advisor's consult count) and opens the chat with the advisor. */
	@Test
	public void consultingAnAdvisorOpensTheChat() throws Exception {
		String advisor = AppDriver.newMobile();
		loginWithChat(advisor);
		String advisorId = String.valueOf(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id);
		String mobile = AppDriver.newMobile();
		loginWithChat(mobile);
		AppDriver.forgetStarted();

		advisorPage().consult(advisorId);
		Intent chat = nextStarted(30);
		assertEquals(EasemoChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("em" + advisor, chat.getStringExtra("userId"));
		advisorPage().detail(advisorId);
		assertEquals("1", ((TextView) open(nextStarted(30)).findViewById(R.id.tvConsultCount)).getText().toString());
	}

	/** The reservation form (with the advisor the profile sends) can be confirmed only once a time is picked; its message screen hands back the goals and interests chosen. */
	@Test
	public void theReservationFormTakesATimeAndTheChosenInterests() throws Exception {
		AppDriver.login(AppDriver.newMobile());
		PlanDetailInfoEntity advisor = new PlanDetailInfoEntity();
		advisor.id = 1L;
		advisor.fullName = "王理财";
		advisor.officeAddress = "上海市 浦东新区";
		Activity form = open(AppDriver.ftop(2103).putExtra("ReservationAdvisorFragment_OPeration", advisor));
		assertEquals("上海市", ((TextView) form.findViewById(R.id.address)).getText().toString());
		assertFalse(form.findViewById(R.id.fragment_advisor_sure).isEnabled());

		form.findViewById(R.id.input_time).performClick();
		idle(1); // the picker reports its first choice through its handler
		ShadowDialog.getLatestDialog().findViewById(R.id.fragment_button_right).performClick();
		idle(1);
		String time = ((TextView) form.findViewById(R.id.input_time)).getText().toString();
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertTrue(form.findViewById(R.id.fragment_advisor_sure).isEnabled());

		form.findViewById(R.id.input_message).performClick();
		Intent pick = nextStarted(2);
		assertEquals(2014, pick.getIntExtra(AppDriver.FINANCE_INDEX, -1));
		Activity message = open(pick);
		((View) AppDriver.withText(message, "购房").getParent()).performClick();
		((View) AppDriver.withText(message, "基金").getParent()).performClick();
		message.findViewById(R.id.profile_ok).performClick();
		shadowOf(form).receiveResult(pick, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
		assertEquals("我的理财目标是：购房，兴趣爱好是：基金", ((TextView) form.findViewById(R.id.input_message)).getText().toString());
	}
}
