package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst.Operation;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersFuctionFragment;
import cn.com.dalrelix.JinKuAgency.fuction.login.AdvisorAuthorActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartSingleFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarFragmentView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarMenFragmentView;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advisor's customers: adding by hand, the list, the client card and its menu, editing, finding new ones. */
@RunWith(RobolectricTestRunner.class)
public class CustomersJobsTest {
	static final String PARAMS = "cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS";

	@Before
	public void start() throws Exception {
		AppDriver.app();
		login(newMobile());
		while (nextStarted(0.2) != null) {
		}
	}

	/** Adds a customer on the hand-add screen and returns to the tab screen. */
	static void addCustomer(String name) throws Exception {
		Activity add = open(top(38));
		((android.widget.TextView) add.findViewById(R.id.text_userinfo_person_name)).setText(name);
		((android.widget.TextView) add.findViewById(R.id.text_userinfo_person_sex)).setText("男");
		add.findViewById(R.id.profile_ok).performClick();
		assertEquals(GroupFinanceSecretTabActivity.class.getName(), nextStarted(10).getComponent().getClassName());
	}

	/** The client list as the home page opens it, with the rows it shows. */
	static ListView clientList(SearchClientType type) throws Exception {
		Activity list = open(top(10).putExtra(CustomersFuctionFragment.NESSARY_PRAMAS, type));
		ListView rows = (ListView) list.findViewById(R.id.stickyList);
		waitUntil(() -> !names(rows).isEmpty());
		return rows;
	}

	/** Lets the app work until the condition holds, for up to 30 s (its replies come from the backend stand-in). */
	static void waitUntil(java.util.function.BooleanSupplier done) {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			idle(0.2);
		}
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ClientCustomerEntity) {
				names.add(((ClientCustomerEntity) item).fullName);
			}
		}
		return names;
	}

	@Test
	public void aCustomerAddedByHandIsListedAndOpensItsCard() throws Exception {
		String name = "客户" + newMobile().substring(7);
		String mobile = newMobile();
		Activity more = addWithMore(name, mobile);
		withText(more, "请输入通讯地址").setText("北京市海淀区");
		tap(more.getWindow().getDecorView(), "婚姻状况");
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已婚");
		withText(more, "保存").performClick();
		assertEquals(GroupFinanceSecretTabActivity.class.getName(), nextStarted(10).getComponent().getClassName());
		ListView list = clientList(SearchClientType.clientTypeAll);
		assertTrue(names(list).toString(), names(list).contains(name));
		ClientCustomerEntity added = customer(list, name);
		assertEquals("男 " + mobile + " 已婚 北京市海淀区", added.gender + " " + added.mobile + " " + added.maritalStatus + " " + added.correspondenceAddress);

		int row = names(list).indexOf(name);
		list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
		Intent card = nextStarted(2);
		assertEquals(39, card.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity view = open(card);
		assertEquals(name, ((android.widget.TextView) view.findViewById(R.id.text_userinfo_person_name)).getText().toString());

		// that mobile again: the customer exists, and the advisor who applies to be its own advisor is told the investor was notified
		withText(addWithMore("又" + name, mobile), "保存").performClick();
		idle(2);
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请").performClick();
		idle(2);
		assertEquals("已向投资者" + mobile + "发送通知", ShadowToast.getTextOfLatestToast());
	}

	/** A customer's row in the client list shows the sex that the add form gave it. */
	@Test
	public void aCustomersRowShowsItsSex() throws Exception {
		String name = "性别" + newMobile().substring(7);
		addCustomer(name);
		ListView list = clientList(SearchClientType.clientTypeAll);
		int row = 0;
		while (list.getAdapter().getItem(row) != customer(list, name)) {
			row++;
		}
		View sex = list.getAdapter().getView(row, null, list).findViewById(R.id.sexshow);
		assertEquals(R.drawable.male, shadowOf(sex.getBackground()).getCreatedFromResId());
	}

	/** Fills the hand-add screen and goes on to its more-details screen with the mobile typed. */
	static Activity addWithMore(String name, String mobile) throws Exception {
		Activity add = open(top(38));
		withText(add, "请输入客户姓名").setText(name);
		tap(add.getWindow().getDecorView(), "性别");
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
		withText(add, "填写更多信息").performClick();
		Intent next = nextStarted(2);
		assertEquals(37, next.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity more = open(next);
		withText(more, "请输入客户手机号").setText(mobile);
		return more;
	}

	/** Taps the row that shows the word, as a finger on it would. */
	static void tap(View root, String word) {
		((View) withText(root, word).getParent()).performClick();
	}

	static ClientCustomerEntity customer(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ClientCustomerEntity && name.equals(((ClientCustomerEntity) item).fullName)) {
				return (ClientCustomerEntity) item;
			}
		}
		return null;
	}

	/** The client card with its "more" menu open, as a list row opens it. */
	static View cardMenu(ClientCustomerEntity client) throws Exception {
		Activity card = open(top(39).putExtra(PARAMS, Operation.VIEW).putExtra("CustomersPartEditFragment_OPeration", client));
		card.findViewById(R.id.profile_image_ok).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void theCardMenuMakesACustomerFormalOrDeletesIt() throws Exception {
		String formal = "正式" + newMobile().substring(7);
		String gone = "删除" + newMobile().substring(7);
		addCustomer(formal);
		addCustomer(gone);
		ListView list = clientList(SearchClientType.clientTypeAll);
		ClientCustomerEntity toDelete = customer(list, gone);

		// from the customers tab: its list keeps the clients locally, where the conversion finds the client
		GroupFinanceSecretTabActivity tabs = HomeJobsTest.tabs();
		tabs.selectTab(1);
		idle(1);
		ListView tab = AppDriver.visible(tabs).getView().findViewById(R.id.stickyList);
		waitUntil(() -> names(tab).contains(formal));
		int row = names(tab).indexOf(formal);
		tab.performItemClick(tab.getChildAt(row), row, tab.getAdapter().getItemId(row));
		Activity card = open(nextStarted(2));
		card.findViewById(R.id.profile_image_ok).performClick();
		withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "转为正式客户").performClick();
		waitUntil(card::isFinishing);
		assertTrue(card.isFinishing());
		assertEquals("已转为正式客户", ShadowToast.getTextOfLatestToast());
		assertNull(withText(cardMenu(customer(clientList(SearchClientType.clientTypeZhengshi), formal)), "转为正式客户")); // a formal customer is not offered it again
		cardMenu(toDelete).findViewById(R.id.layout_more_delete).performClick();
		idle(2);
		assertEquals("客户已删除", ShadowToast.getTextOfLatestToast());
		assertEquals(java.util.Arrays.asList(formal), names(clientList(SearchClientType.clientTypeZhengshi)));
		assertTrue(!names(clientList(SearchClientType.clientTypeAll)).contains(gone));
	}

	@Test
	public void anEditedMobileIsSavedAndFindsTheCustomer() throws Exception {
		String name = "手机" + newMobile().substring(7);
		String mobile = newMobile();
		AppDriver.investor(mobile); // the customer's mobile is an investor's
		addCustomer(name);
		ClientCustomerEntity client = customer(clientList(SearchClientType.clientTypeAll), name);

		CustomersPartSingleFragment.EditEntity field = new CustomersPartSingleFragment.EditEntity();
		field.title = "手机号";
		field.feild = "mobile";
		field.hintValues = "11位手机号";
		Activity edit = open(top(42).putExtra(PARAMS, Operation.VIEW)
				.putExtra(CustomersPartSingleFragment.nessary_params, client)
				.putExtra(CustomersPartSingleFragment.nessary_params_entity, field));
		EditText value = (EditText) edit.findViewById(R.id.person_name);
		value.setText("1234");
		edit.findViewById(R.id.profile_ok).performClick();
		assertEquals(edit.getString(R.string.str_reg_error_mobile), ShadowToast.getTextOfLatestToast());
		value.setText(mobile);
		edit.findViewById(R.id.profile_ok).performClick();
		waitUntil(edit::isFinishing);
		assertTrue(edit.isFinishing());

		Activity find = open(top(11));
		((TextView) find.findViewById(R.id.searchContent)).setText(mobile);
		find.findViewById(R.id.searchButton).performClick();
		ListView found = (ListView) find.findViewById(R.id.result_list);
		waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
		assertEquals(name, ((ClientCustomerEntity) found.getAdapter().getItem(0)).fullName);
		((TextView) find.findViewById(R.id.searchContent)).setText(newMobile());
		find.findViewById(R.id.searchButton).performClick();
		waitUntil(() -> found.getAdapter().getCount() == 0);
		assertEquals(0, found.getAdapter().getCount());
		assertEquals(find.getString(R.string.notice_development_2_usernotfind), ShadowToast.getTextOfLatestToast());

		cardMenu(customer(clientList(SearchClientType.clientTypeAll), name)).findViewById(R.id.layout_more_edit_view).performClick();
		Intent more = nextStarted(2);
		assertEquals(41, more.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		assertEquals(mobile, ((TextView) open(more).findViewById(R.id.mobile)).getText().toString());

		// the risk preference picked on the edit screen: the app's five levels, the one picked kept and shown
		assertEquals("[保守型, 稳健型, 平衡型, 进取型, 激进型]", chooseRisk(customer(clientList(SearchClientType.clientTypeAll), name), "激进型").toString());
		assertEquals("激进型", customer(clientList(SearchClientType.clientTypeAll), name).riskProfileName);
		assertEquals("AGS", customer(clientList(SearchClientType.clientTypeAll), name).riskProfile);
		// the customer is that investor: its card opens the chat with it, where a plan saved for the customer is offered
		String plan = "聊天" + mobile.substring(7);
		cn.com.dalrelix.zalnetix.finance.secret.WealthPlanningJobsTest.savePlan(plan, name);
		Activity card = open(top(39).putExtra(PARAMS, Operation.VIEW)
				.putExtra("CustomersPartEditFragment_OPeration", customer(clientList(SearchClientType.clientTypeAll), name)));
		AppDriver.forgetStarted();
		AppDriver.withText(card, "开始对话").performClick();
		Intent chat = nextStarted(30);
		assertEquals("em" + mobile, chat.getStringExtra("userId"));
		Activity talk = open(chat);
		talk.findViewById(R.id.easemob_chat_menu_guihua).performClick();
		Activity picker = open(nextStarted(2));
		waitUntil(() -> AppDriver.rows(picker.getWindow().getDecorView()).toString().contains(plan));
		assertTrue(AppDriver.rows(picker.getWindow().getDecorView()).toString().contains(plan));
	}

	/** Picks a customer's risk preference on its edit screen (from the card's menu) in the dialog of the server's options; returns the options offered. */
	public static List<String> chooseRisk(ClientCustomerEntity client, String level) throws Exception {
		cardMenu(client).findViewById(R.id.layout_more_edit).performClick();
		Activity edit = open(nextStarted(2));
		edit.findViewById(R.id.layout_userinfo_person_riskPreference).performClick();
		idle(1);
		View options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.vItemsLayout);
		List<String> offered = new ArrayList<>();
		AppDriver.texts(options, offered);
		((View) AppDriver.withText(options, level).getParent()).performClick();
		idle(2);
		return offered;
	}

	/** A reservation with a customer opens with its default way of contact and is saved with a typed subject. */
	@Test
	public void aReservationWithACustomerIsSaved() throws Exception {
		String name = "预约" + newMobile().substring(7);
		addCustomer(name);
		Activity form = open(top(16).putExtra("ReservationAddFragment_OPeration", customer(clientList(SearchClientType.clientTypeAll), name)));
		assertEquals("待定", ((TextView) form.findViewById(R.id.type)).getText().toString());
		withText(form, "请输入主题").setText("资产配置面谈");
		withText(form, "保存").performClick();
		waitUntil(form::isFinishing);
		assertTrue(form.isFinishing());
	}

	/** The radar shows found investors; one tapped opens its card as the server holds it, whose apply button asks an unverified advisor to certify; its change-data view pages on until no investor is left. */
	@Test
	public void theRadarOpensAFoundInvestorsCard() throws Exception {
		AppDriver.investor(newMobile());
		Activity radar = open(top(55));
		RadarFragmentView men = (RadarFragmentView) radar.findViewById(R.id.radarView);
		RadarMenFragmentView found = null;
		for (int i = 0; i < 150 && found == null; i++) {
			idle(0.2);
			for (int slot = 1; slot <= 5; slot++) {
				found = men.getRadarMent(slot).getVisibility() == View.VISIBLE ? men.getRadarMent(slot) : found;
			}
		}
		found.performClick();
		Intent card = nextStarted(30);
		assertEquals(52, card.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity view = open(card);
		assertEquals(found.getName().getText().toString(), ((TextView) view.findViewById(R.id.text_name)).getText().toString());
		view.findViewById(R.id.creat).performClick();
		assertTrue(AppDriver.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证") != null);
		// each tap on change-data scans for the next five investors; the empty page after the last ends the scan too
		View change = radar.findViewById(R.id.radarActionView);
		for (int shown = 1; shown > 0; ) {
			waitUntil(() -> change.getVisibility() == View.VISIBLE);
			assertEquals(View.VISIBLE, change.getVisibility());
			shown = 0;
			for (int slot = 1; slot <= 5; slot++) {
				shown += men.getRadarMent(slot).getVisibility() == View.VISIBLE ? 1 : 0;
			}
			if (shown > 0) {
				change.performClick();
			}
		}
	}

	static ListView firstList(View view) {
		if (view instanceof ListView && view.isShown()) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void searchByConditionListsInvestorsAndAnUnverifiedAdvisorIsSentToCertify() throws Exception {
		// the tab screen the app shows after the login keeps the advisor's details, which the profile reads
		org.robolectric.android.controller.ActivityController<GroupFinanceSecretTabActivity> shown =
				org.robolectric.Robolectric.buildActivity(GroupFinanceSecretTabActivity.class).setup();
		idle(3);
		shown.pause().stop().destroy();
		AppDriver.investor(newMobile());
		Activity search = open(top(51));
		search.findViewById(R.id.commit).performClick();
		Intent found = nextStarted(30);
		assertEquals(53, found.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity results = open(found);
		ListView rows = firstList(results.getWindow().getDecorView());
		assertTrue(rows.getAdapter().getCount() > 0);

		rows.getChildAt(0).findViewById(R.id.addTxView).performClick();
		android.app.Dialog certify = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(certify.isShowing());
		AppDriver.withText(certify.getWindow().getDecorView(), "去认证").performClick();
		Intent author = nextStarted(30);
		assertEquals(AdvisorAuthorActivity.class.getName(), author.getComponent().getClassName());
		assertNotNull(AppDriver.withText(open(author), "所属机构")); // the profile opens with the state handed on
	}

	@Test
	public void addingRefusesACustomerWithoutSex() throws Exception {
		Activity add = open(top(38));
		((android.widget.TextView) add.findViewById(R.id.text_userinfo_person_name)).setText("无性别");
		add.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertEquals(add.getString(R.string.group_finance_secret_register_ua_ad_sex), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(1));
	}

	/** Signs up a user of that type on the backend stand-in, as its own app would; gives its id. */
	static long signUp(String mobile, String userType) throws Exception {
		AppDriver.call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + mobile + "\"}}");
		return AppDriver.call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + mobile + "\",\"authCode\":\""
				+ AppDriver.smsCode(mobile) + "\",\"userType\":\"" + userType + "\"}}").getAsJsonObject("datas").get("id").getAsLong();
	}

	/** Logs in as an advisor whose certification the server passed (name, institution and office given); gives its id. */
	static long loginVerified() throws Exception {
		String mobile = newMobile();
		long id = signUp(mobile, "Advisor");
		AppDriver.call("Users/AuthenticateUser", "{\"param\":{\"userId\":" + id + ",\"agencyName\":\"招商银行\",\"officeAddress\":\"北京市中心路10号\"}}");
		login(mobile);
		waitUntil(() -> Integer.valueOf(1).equals(cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser().isVerfied));
		while (nextStarted(0.2) != null) {
		}
		return id;
	}

	/** How many requests to become its advisor the investor has from the advisor, as the investor's app reads its messages. */
	static int requests(long investor, long advisor) throws Exception {
		int n = 0;
		for (com.google.gson.JsonElement m : AppDriver.call("CommonInfo/GetSystemMessageList", "{\"param\":{\"userId\":" + investor + "}}").getAsJsonArray("datas")) {
			n += "0".equals(m.getAsJsonObject().get("messageType").getAsString()) && m.getAsJsonObject().get("sendUserId").getAsLong() == advisor ? 1 : 0;
		}
		return n;
	}

	/** A verified advisor's 添加 on a found investor's row reaches that investor. */
	@Test
	public void aVerifiedAdvisorsAddFromTheSearchReachesTheInvestor() throws Exception {
		AppDriver.investor(newMobile());
		long advisor = loginVerified();
		Activity search = open(top(51));
		search.findViewById(R.id.commit).performClick();
		Activity results = open(nextStarted(30));
		ListView rows = firstList(results.getWindow().getDecorView());
		long investor = ((cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity) rows.getAdapter().getItem(0)).id;
		rows.getChildAt(0).findViewById(R.id.addTxView).performClick();
		waitUntil(() -> "已发送添加请求，等待客户同意".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已发送添加请求，等待客户同意", ShadowToast.getTextOfLatestToast());
		assertEquals(1, requests(investor, advisor));
	}

	/** A request by the customer's mobile (the add form's 申请 on a known mobile) or by its record (its row in the add-mode search) reaches the investor with that mobile. */
	@Test
	public void aRequestByMobileOrByTheCustomerReachesTheInvestor() throws Exception {
		String mobile = newMobile();
		long investor = signUp(mobile, "Client");
		long advisor = loginVerified();
		for (int time = 0; time < 2; time++) {
			Activity add = open(top(38));
			withText(add, "请输入客户姓名").setText("申请" + mobile.substring(7));
			tap(add.getWindow().getDecorView(), "性别");
			tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
			withText(add, "填写更多信息").performClick();
			Activity more = open(nextStarted(2));
			withText(more, "请输入客户手机号").setText(mobile);
			withText(more, "保存").performClick();
			idle(3);
		}
		android.app.AlertDialog known = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("该手机号的客户已存在，是否申请成为其专属理财师？", shadowOf(known).getMessage().toString());
		known.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast().endsWith(mobile + "发送通知"));
		assertEquals("已向投资者" + mobile + "发送通知", ShadowToast.getTextOfLatestToast());
		assertEquals(1, requests(investor, advisor));

		Activity find = open(top(11));
		((TextView) find.findViewById(R.id.searchContent)).setText(mobile);
		find.findViewById(R.id.searchButton).performClick();
		ListView found = (ListView) find.findViewById(R.id.result_list);
		waitUntil(() -> found.getAdapter().getCount() > 0);
		found.getAdapter().getView(0, null, found).findViewById(R.id.btn_operate).performClick();
		waitUntil(() -> {
			try {
				return requests(investor, advisor) == 2;
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals(2, requests(investor, advisor));
	}

	/** An investor who cancels the advisor leaves him a notice (系统通知) whose 添加为客户 asks that investor again. */
	@Test
	public void theCancelledAdvisorsNoticeAsksTheInvestorAgain() throws Exception {
		cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel me = cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		long advisor = me.id;
		String client = newMobile();
		AppDriver.call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + client + "\",\"userType\":\"Client\"}}");
		com.google.gson.JsonObject account = AppDriver.call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + client
				+ "\",\"authCode\":\"" + AppDriver.smsCode(client) + "\",\"userType\":\"Client\"}}");
		long investor = account.getAsJsonObject("datas").get("id").getAsLong();
		String as = ",\"account\":\"" + client + "\",\"token\":\"" + account.get("token").getAsString() + "\"}";
		AppDriver.call("FindAdvisor/ClientAddAdvisor", "{\"param\":{\"clientId\":" + investor + ",\"userId\":" + advisor + ",\"sourceType\":1}" + as);
		AppDriver.call("FindAdvisor/DeleteAdvisor", "{\"param\":{\"clientId\":" + investor + ",\"userId\":" + advisor + "}" + as);
		login(me.mobile); // a login fetches the advisor's unread system messages
		waitUntil(() -> unnamed.MessageListUtils.getSysMessagesByType(1002).size() == 1); // 1002: the "system notices" group
		String notice = "用户" + client.substring(7) + "取消了您的专属理财师";
		Activity centre = open(new Intent(RuntimeEnvironment.getApplication(),
				cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity.class).putExtra(AppDriver.FINANCE_INDEX, 3130));
		waitUntil(() -> AppDriver.rows(centre.getWindow().getDecorView()).toString().contains(notice));
		AppDriver.forgetStarted();
		AppDriver.clickRow(centre.getWindow().getDecorView(), notice);
		Activity notices = open(nextStarted(2));
		AppDriver.clickRow(notices.getWindow().getDecorView(), notice);
		Activity detail = open(nextStarted(30)); // the customer's notice
		withText(detail, "添加为客户").performClick();
		waitUntil(() -> "已发送添加请求，等待客户同意".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, requests(investor, advisor));
	}

	/** A new remark name for a customer added by hand, who has no chat account, is saved and closes its screen. */
	@Test
	public void aRemarkNameOfACustomerWithoutChatIsSaved() throws Exception {
		String name = "备注" + newMobile().substring(7);
		addCustomer(name);
		CustomersPartSingleFragment.EditEntity field = new CustomersPartSingleFragment.EditEntity();
		field.title = "备注姓名";
		field.feild = "fullName";
		Activity edit = open(top(42).putExtra(PARAMS, Operation.VIEW)
				.putExtra(CustomersPartSingleFragment.nessary_params, customer(clientList(SearchClientType.clientTypeAll), name))
				.putExtra(CustomersPartSingleFragment.nessary_params_entity, field));
		((EditText) edit.findViewById(R.id.person_name)).setText("改" + name);
		edit.findViewById(R.id.profile_ok).performClick();
		waitUntil(edit::isFinishing);
		assertTrue(edit.isFinishing());
	}

	/** A customer that no list has stored on the device yet is made formal from its card, as the home page's client list opens it. */
	@Test
	public void aCustomerNotStoredLocallyIsMadeFormal() throws Exception {
		String name = "正式" + newMobile().substring(7);
		addCustomer(name);
		withText(cardMenu(customer(clientList(SearchClientType.clientTypeAll), name)), "转为正式客户").performClick();
		waitUntil(() -> "已转为正式客户".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已转为正式客户", ShadowToast.getTextOfLatestToast());
	}

	/** A bank product bought for a customer that the device holds no local copy of is added, and the buying screen closes. */
	@Test
	public void aBankProductIsBoughtForACustomerNotStoredLocally() throws Exception {
		String name = "购买" + newMobile().substring(7);
		addCustomer(name);
		cardMenu(customer(clientList(SearchClientType.clientTypeAll), name)).findViewById(R.id.layout_more_view_userinfo).performClick();
		Activity account = open(nextStarted(2));
		idle(2);
		account.findViewById(R.id.profile_image_ok).performClick();
		Activity products = open(nextStarted(2));
		products.findViewById(R.id.radio_right).performClick();
		idle(2);
		AppDriver.row(products.getWindow().getDecorView(), "朝招金稳健180天").findViewById(R.id.select_img).performClick();
		Activity buying = open(nextStarted(3));
		withText(buying, "请输入购买金额").setText("50000");
		((TextView) buying.findViewById(R.id.edit_time)).setText("2026-12-01");
		buying.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertEquals("产品添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(buying.isFinishing());
	}
}
