package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.LivePlanningActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import unnamed.EasemobManager;
import unnamed.MessageListUtils;
import unnamed.SystemMsgManager;

import static cn.com.dalrelix.JinKuAgency.AppDriver.find;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.pickAge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat and messages on the in-memory chat SDK stand-in: the advisor chats with a contact. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		EMClient.getInstance().logout(true); // the chat SDK stand-in outlives each test's app: start it as a new process would
		mobile = AppDriver.newMobile();
		AppDriver.login(mobile);
		until(EasemobManager::isLoggedIn);
	}

	/** The message centre a test shows: left open, it would list its rows in the next test, before its login. */
	private ActivityController<FuctionsFinanceSecretSecondControlActivity> shownCentre;

	@After
	public void closeCentre() {
		if (shownCentre != null) {
			shownCentre.pause().stop().destroy();
		}
	}

	/** Shows the message centre (the home tab's message icon). */
	private Activity showCentre() {
		shownCentre = Robolectric.buildActivity(FuctionsFinanceSecretSecondControlActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FuctionsFinanceSecretSecondControlActivity.class).putExtra(AppDriver.FINANCE_INDEX, 3130)).setup();
		idle(1);
		return shownCentre.get();
	}

	/** Waits up to 30 s for what the app shows once the server has answered. */
	private static void until(java.util.function.BooleanSupplier shown) {
		for (int i = 0; i < 150 && !shown.getAsBoolean(); i++) {
			idle(0.2);
		}
	}

	private String mobile;

	/** The texts a row shows. */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	private static Activity chat(String peer) throws Exception {
		Activity chat = open(new Intent(RuntimeEnvironment.getApplication(), EasemoChatActivity.class).putExtra("userId", peer));
		AppDriver.forgetStarted();
		return chat;
	}

	/** The card the last message of the chat with that peer carries, as its encoded text. */
	private static String lastCard(String peer) throws Exception {
		EMMessage sent = EMClient.getInstance().chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true).getLastMessage();
		return URLDecoder.decode(((EMTextMessageBody) sent.getBody()).getMessage(), "UTF-8");
	}

	/** A typed text goes out as a message carrying the advisor's profile, and the chat shows it. */
	@Test
	public void sendText() throws Exception {
		String peer = "em" + AppDriver.newMobile();
		Activity chat = chat(peer);
		EditText box = (EditText) AppDriver.withText(chat, "请输入消息");
		box.setText("您好，想了解一下养老规划");
		AppDriver.withText(chat, "发送").performClick();
		idle(2);

		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true);
		EMMessage sent = conversation.getLastMessage();
		// a text travels as an encoded card of type text (as plans and reports do)
		assertTrue(lastCard(peer).contains("您好，想了解一下养老规划"));
		assertTrue(sent.getStringAttribute("user", "").contains(mobile));
		assertEquals("", box.getText().toString());
		ListView list = chat.findViewById(R.id.message_list);
		assertTrue(list.getHeight() > 0);
		int row = list.getHeaderViewsCount();
		assertEquals(row + 1, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(row, null, list)).contains("您好，想了解一下养老规划"));
	}

	/** The message centre (the home tab's message icon) lists the chat with its peer and last text; a tap saves the contact and reopens the chat, a long press deletes it. */
	@Test
	public void conversationListShowsTheChat() throws Exception {
		String investor = AppDriver.newMobile();
		clientAddsTheAdvisor(investor); // so the investor is a customer of the advisor, with a plan saved for it
		String name = "用户" + investor.substring(7);
		String plan = "聊天" + investor.substring(7);
		AppDriver.forgetStarted();
		cn.com.dalrelix.zalnetix.finance.secret.WealthPlanningJobsTest.savePlan(plan, name);
		String peer = "em" + investor;
		Activity chat = chat(peer);
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("明天下午方便面谈吗");
		chat.findViewById(R.id.btn_send).performClick();
		idle(2);

		Activity centre = showCentre();
		assertNotNull(AppDriver.withText(centre, "消息中心"));
		View row = AppDriver.row(centre.getWindow().getDecorView(), "明天下午方便面谈吗");
		assertTrue(texts(row).toString(), texts(row).contains("投资者"));
		AppDriver.forgetStarted();
		AppDriver.clickRow(centre.getWindow().getDecorView(), "明天下午方便面谈吗");
		Intent reopened = nextStarted(30); // once the server has kept the contact
		assertEquals(peer, reopened.getStringExtra("userId"));
		Activity talk = open(reopened);
		assertNotNull(AppDriver.withText(talk, name)); // the chat is titled with the contact's name
		talk.findViewById(R.id.easemob_chat_menu_guihua).performClick(); // the plan picker for the peer offers the customer's plan
		Activity picker = open(nextStarted(2));
		until(() -> AppDriver.rows(picker.getWindow().getDecorView()).toString().contains(plan));
		assertTrue(AppDriver.rows(picker.getWindow().getDecorView()).toString().contains(plan));
		assertNull(AppDriver.withText(picker, "您还没有做理财规划")); // the empty view's words go with it

		// a long press offers to delete the conversation, messages and all
		ListView list = centre.findViewById(R.id.conversationListView);
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.delect).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertNull(EMClient.getInstance().chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, false));
	}

	/** A retirement plan picked from the chat menu (sent from its H5 page) goes out as a card; the card opens its page. */
	@Test
	public void retirementPlanCardIsSentAndOpens() throws Exception {
		Activity planning = open(new Intent(RuntimeEnvironment.getApplication(), LivePlanningActivity.class).putExtra("PARAMS_KEY_CLIENT_ID", "1"));
		planning.findViewById(R.id.tvAge).performClick();
		pickAge(40);
		find(planning.findViewById(R.id.vPensionExpected), EditText.class).setText("6");
		planning.findViewById(R.id.tvConfirm).performClick();
		assertNotNull(nextStarted(30));

		String peer = "em" + AppDriver.newMobile();
		Activity chat = chat(peer);
		chat.findViewById(R.id.ivLivePlanCommonModules).performClick();
		Intent pick = nextStarted(2);
		assertEquals(3142, pick.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertEquals(2, pick.getIntExtra("planning_type", 0));
		Activity picker = open(pick);
		ListView plans = picker.findViewById(R.id.layout_ptoducts_listview);
		until(() -> plans.getAdapter().getCount() > plans.getHeaderViewsCount() + plans.getFooterViewsCount());
		int row = plans.getHeaderViewsCount();
		plans.performItemClick(plans.getAdapter().getView(row, null, plans), row, plans.getAdapter().getItemId(row));
		Intent page = nextStarted(2);
		assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
		Activity h5 = open(page);
		AppDriver.withText(h5, "发送").performClick();
		shadowOf(picker).receiveResult(page, shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());
		assertTrue(picker.isFinishing());
		shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		until(() -> AppDriver.rows(chat.getWindow().getDecorView()).toString().contains("养老规划"));
		String card = lastCard(peer);
		assertTrue(card, card.contains("\"content\":\"养老规划\"") && card.contains("\"type\":6"));

		AppDriver.forgetStarted();
		AppDriver.row(chat.getWindow().getDecorView(), "养老规划").findViewById(R.id.bubble).performClick();
		Intent show = nextStarted(2);
		assertEquals(3121, show.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertTrue(show.getStringExtra("showURL").endsWith("&share=1"));
		Activity shown = open(show);
		assertNotNull(AppDriver.withText(shown, "养老规划"));
		shown.findViewById(R.id.profole_return).performClick();
		assertTrue(shown.isFinishing());
	}

	/** A wealth plan picked from the chat menu opens its page, goes out from it as a card, and the card opens that page, which this machine's server answers. */
	@Test
	public void planCardOpensThePlanPage() throws Exception {
		String investor = AppDriver.newMobile();
		clientAddsTheAdvisor(investor);
		String plan = "卡片" + investor.substring(7);
		AppDriver.forgetStarted();
		cn.com.dalrelix.zalnetix.finance.secret.WealthPlanningJobsTest.savePlan(plan, "用户" + investor.substring(7));
		String peer = "em" + investor;
		// the chat knows its customer once the contact is kept, as the customer's page does before it opens the chat
		new unnamed.SaveContactTask(RuntimeEnvironment.getApplication(), FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().easemobId, peer, null).run();
		until(() -> EasemobManager.getInstance().getChatHelper().getUser(peer).getContactsEntity() != null);
		Activity chat = chat(peer);
		chat.findViewById(R.id.easemob_chat_menu_guihua).performClick();
		Intent pick = nextStarted(2);
		Activity picker = open(pick);
		until(() -> AppDriver.rows(picker.getWindow().getDecorView()).toString().contains(plan));
		AppDriver.clickRow(picker.getWindow().getDecorView(), plan);
		Intent page = nextStarted(2);
		Activity h5 = open(page);
		String planPage = shadowOf(find(h5.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
		assertTrue(planPage, planPage.matches("http://www\\.share\\.example/H5web/ShareWeb\\.aspx\\?proposalId=\\d+&hideRecommendAdvisor=true&.*"));
		AppDriver.withText(h5, "发送").performClick();
		shadowOf(picker).receiveResult(page, shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());
		shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		until(() -> AppDriver.rows(chat.getWindow().getDecorView()).toString().contains(plan));

		AppDriver.forgetStarted();
		AppDriver.row(chat.getWindow().getDecorView(), plan).findViewById(R.id.bubble).performClick();
		Intent show = nextStarted(2);
		assertEquals(3121, show.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		String card = shadowOf(find(open(show).getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
		assertEquals(planPage.substring(0, planPage.indexOf("&hide")) + "&share=1&userType=client", card);
		try (java.io.InputStream in = new java.net.URL(card).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("www.share.example/H5web/ShareWeb.aspx"));
		}
	}

	/** For a planner: the plan menu opens the plan picker for the peer, which lists the server's plans (none yet); a risk card needs an assessment first. */
	@Test
	public void planPickerAndRiskCard() throws Exception {
		Activity chat = chat("em" + AppDriver.newMobile());
		assertNull(AppDriver.withText(chat, "理财规划")); // the extend menu opens on 更多
		AppDriver.withText(chat, "更多").performClick();
		assertTrue(AppDriver.withText(chat, "理财规划").isShown());
		assertNull(AppDriver.withText(chat, "财富体检")); // it acts for investors only
		chat.findViewById(R.id.easemob_chat_menu_guihua).performClick();
		Intent pick = nextStarted(2);
		assertEquals(3117, pick.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertTrue(pick.hasExtra("FRAGMENT_CliectId"));
		Activity picker = open(pick);
		until(() -> AppDriver.withText(picker, "您还没有做理财规划") != null);
		assertNotNull(AppDriver.withText(picker, "您还没有做理财规划"));
		picker.findViewById(R.id.commit).performClick();
		assertTrue(!picker.isFinishing());

		chat.findViewById(R.id.ivRiskCommonModules).performClick();
		until(() -> "尚未进行风险评测！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("尚未进行风险评测！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(1));
	}

	/** A press on 按住 说话 too short to record sends nothing and says why. */
	@Test
	public void aShortVoicePressSaysItWasTooShort() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
		String peer = "em" + AppDriver.newMobile();
		Activity chat = chat(peer);
		AppDriver.withText(chat, "语音").performClick();
		View talk = chat.findViewById(R.id.btn_press_to_speak);
		assertTrue(talk.isShown());
		long now = android.os.SystemClock.uptimeMillis();
		talk.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		talk.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
		assertNotNull(AppDriver.withText(chat, "录音时间太短"));
		assertNull(EMClient.getInstance().chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true).getLastMessage());
	}

	/**
	 * A client signs up with that mobile in the clients' app and adds the logged-in advisor as its own, once the advisor's login
	 * has fetched its system messages (its welcome among them): the notice of the new customer waits for the next fetch.
	 */
	private static void clientAddsTheAdvisor(String client) throws Exception {
		until(() -> {
			long fetched = RootApplication.getMainSqlService().openConnect().getDao(NotReadSystemMsgEntity.class).count();
			RootApplication.getMainSqlService().closeConnect();
			return fetched > 0;
		});
		long advisor = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
		AppDriver.call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + client + "\",\"userType\":\"Client\"}}");
		com.google.gson.JsonObject login = AppDriver.call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + client
				+ "\",\"authCode\":\"" + AppDriver.smsCode(client) + "\",\"userType\":\"Client\"}}");
		AppDriver.call("FindAdvisor/ClientAddAdvisor", "{\"param\":{\"advisorId\":" + advisor + ",\"sourceType\":\"1\"},\"account\":\""
				+ client + "\",\"token\":\"" + login.get("token").getAsString() + "\"}");
	}

	/** A client who adds the advisor is a new customer: the message centre lists it, its list opens it, and the message is read on the server. */
	@Test
	public void newCustomerMessageIsListedOpenedAndRead() throws Exception {
		long advisor = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
		String client = AppDriver.newMobile();
		clientAddsTheAdvisor(client);
		AppDriver.login(mobile); // a login fetches the advisor's unread system messages
		until(() -> MessageListUtils.getSysMessagesByType(999).size() == 1); // 999: the "new customer" group

		Activity centre = showCentre();
		ListView groups = centre.findViewById(R.id.conversationListView);
		assertEquals(1, groups.getAdapter().getCount());
		View group = groups.getAdapter().getView(0, null, groups);
		String text = "用户" + client.substring(7) + "添加您为专属理财师";
		until(() -> texts(group).contains(text)); // the sender is looked up as a customer first
		assertTrue(texts(group).containsAll(java.util.Arrays.asList("新客户", "1", text))); // one unread
		AppDriver.forgetStarted();
		groups.performItemClick(group, 0, 0);
		Intent list = nextStarted(2);
		assertEquals(3131, list.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity customers = open(list);
		assertNotNull(AppDriver.withText(customers, "新客户"));
		ListView rows = customers.findViewById(R.id.conversationListView);
		assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_warn).getVisibility());
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent customer = nextStarted(30); // the customer's page
		assertEquals(52, customer.getIntExtra(AppDriver.FRAGMENT_INDEX, 0));
		assertEquals("用户" + client.substring(7), ((ClientCustomerEntity) customer.getSerializableExtra("CustomersChatInfoFragment_Nessary_Params")).fullName);
		until(() -> MessageListUtils.getSysMessagesByType(999).get(0).isMarked);
		assertTrue(MessageListUtils.getSysMessagesByType(999).get(0).isMarked);
		com.google.gson.JsonObject unread = AppDriver.call("CommonInfo/GetNotReadSystemMsgList", "{\"param\":{\"userId\":" + advisor + "}}");
		assertFalse(unread.toString().contains("添加您为专属理财师"));
	}

	/** Another user's app pushes the advisor a system message of that push type, and the app's sync fetches it. */
	private void pushed(String type) throws Exception {
		String other = AppDriver.newMobile();
		AppDriver.call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + other + "\",\"userType\":\"Client\"}}");
		String token = AppDriver.call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + other + "\",\"authCode\":\""
				+ AppDriver.smsCode(other) + "\",\"userType\":\"Client\"}}").get("token").getAsString();
		AppDriver.call("BaiDuPush/GetGeneralPushMessage", "{\"param\":{\"mobile\":\"" + mobile + "\",\"userName\":\"张三\",\"type\":\""
				+ type + "\"},\"account\":\"" + other + "\",\"token\":\"" + token + "\"}");
		SystemMsgManager.getInstance().requestSync();
	}

	/** A notice that arrives while 系统通知 lists one of another kind is listed above it. */
	@Test
	public void aNoticeOfAnotherKindIsListedAboveTheShownOne() throws Exception {
		pushed("7"); // 客户取消专属理财师
		until(() -> MessageListUtils.getSysMessagesByType(1002).size() == 1);
		ActivityController<FuctionsFinanceSecretTopControlActivity> notices = Robolectric.buildActivity(FuctionsFinanceSecretTopControlActivity.class,
				AppDriver.ftop(3131).putExtra("Nessary_Params", 1002)).setup();
		try {
			idle(1);
			pushed("2"); // 客户拒绝理财师专属申请, the newer
			ListView rows = notices.get().findViewById(R.id.conversationListView);
			until(() -> rows.getChildCount() == 2);
			assertEquals(2, rows.getChildCount());
		} finally {
			notices.pause().stop().destroy(); // left open, it would list its rows in the next test
		}
	}

	/** A 理财师申请 that arrives while the message centre lists 系统通知 is listed above it. */
	@Test
	public void anAdvisorsRequestIsListedAboveTheNotices() throws Exception {
		pushed("7"); // 客户取消专属理财师
		until(() -> MessageListUtils.getSysMessagesByType(1002).size() == 1);
		ListView groups = showCentre().findViewById(R.id.conversationListView);
		pushed("0"); // 申请成为客户专属理财师, a group listed before 系统通知
		until(() -> groups.getAdapter().getCount() == 2);
		idle(1);
		assertNotNull(groups.getChildAt(0).findViewById(R.id.btn_agree)); // the request's own row, on top
	}

	/** Deleting the 新客户 group in the message centre deletes its messages alone: those of 系统通知 stay. */
	@Test
	public void deletingOneGroupKeepsTheOthers() throws Exception {
		clientAddsTheAdvisor(AppDriver.newMobile());
		pushed("7");
		until(() -> MessageListUtils.getSysMessagesByType(999).size() == 1 && MessageListUtils.getSysMessagesByType(1002).size() == 1);
		ListView groups = showCentre().findViewById(R.id.conversationListView);
		int row = 0;
		while (((unnamed.ConversationEntry) groups.getAdapter().getItem(row)).systemConversation == null
				|| ((unnamed.ConversationEntry) groups.getAdapter().getItem(row)).systemConversation.type != 999) {
			row++;
		}
		groups.getAdapter().getView(row, null, groups);
		groups.getOnItemLongClickListener().onItemLongClick(groups, null, row, row);
		ShadowDialog.getLatestDialog().findViewById(R.id.delect).performClick();
		until(() -> MessageListUtils.getSysMessagesByType(999).isEmpty());
		SystemMsgManager.getInstance().requestSync(); // the next fetch brings none of it back
		idle(2);
		assertTrue(MessageListUtils.getSysMessagesByType(999).isEmpty());
		assertEquals(1, MessageListUtils.getSysMessagesByType(1002).size());
	}

	/** An investor's two messages reach the logged-in advisor through the IM server: the open message centre lists the last with 2 unread, the chat shows both and reads them (a third, sent while it is open, too), and the advisor's answer waits on the server for the investor. */
	@Test
	public void investorMessagesArriveAndTheAnswerGoesBack() throws Exception {
		String investor = AppDriver.newMobile();
		AppDriver.call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + investor + "\",\"userType\":\"Client\"}}");
		com.google.gson.JsonObject account = AppDriver.call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + investor
				+ "\",\"authCode\":\"" + AppDriver.smsCode(investor) + "\",\"userType\":\"Client\"}}").getAsJsonObject("datas");
		String peer = account.get("easemobId").getAsString();
		String im = "{\"param\":{\"easemobId\":\"" + peer + "\",\"easemobPassword\":\"" + account.get("easemobPassword").getAsString() + "\"";
		String text = ",\"message\":{\"type\":\"TXT\",\"to\":\"" + FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().easemobId
				+ "\",\"message\":\"";
		Activity open = showCentre(); // the message centre, open while the messages arrive, lists them
		AppDriver.call("EaseMob/Messages", im + text + "您好，想咨询养老规划\"}}}");
		AppDriver.call("EaseMob/Messages", im + text + "周末方便面谈吗\"}}}");
		until(() -> AppDriver.rows(open.getWindow().getDecorView()).toString().contains("周末方便面谈吗"));
		TextView count = AppDriver.row(open.getWindow().getDecorView(), "周末方便面谈吗").findViewById(R.id.num);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("2", count.getText().toString());
		shownCentre.pause().stop();
		Activity chat = chat(peer); // as a tap on the row opens it (conversationListShowsTheChat)
		assertTrue(AppDriver.rows(chat.getWindow().getDecorView()).toString().matches(".*您好，想咨询养老规划.*周末方便面谈吗.*"));
		AppDriver.call("EaseMob/Messages", im + text + "我的风险偏好是稳健型\"}}}");
		until(() -> AppDriver.rows(chat.getWindow().getDecorView()).toString().contains("我的风险偏好是稳健型"));

		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("可以，周六上午十点见");
		chat.findViewById(R.id.btn_send).performClick();
		EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(peer);
		until(() -> conversation.getLastMessage().direct() == EMMessage.Direct.SEND && conversation.getLastMessage().status() == EMMessage.Status.SUCCESS);
		String kept = URLDecoder.decode(AppDriver.call("EaseMob/Messages", im + "}}").get("datas").toString(), "UTF-8");
		assertTrue(kept, kept.contains("可以，周六上午十点见"));
		shownCentre.restart().start().resume(); // back from the chat
		count = AppDriver.row(open.getWindow().getDecorView(), "可以，周六上午十点见").findViewById(R.id.num);
		assertEquals(View.INVISIBLE, count.getVisibility()); // all three read
	}

	/** A guest (as a logout leaves the app) who opens a chat still sees its history. */
	@Test
	public void aGuestStillSeesTheChatHistory() throws Exception {
		String peer = "em" + AppDriver.newMobile();
		Activity chat = chat(peer);
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("稍后联系您");
		chat.findViewById(R.id.btn_send).performClick();
		idle(2);
		chat.finish();
		FinanceSecretApplication.getmApplication().reSetUnloginJoleControlModel();
		Activity again = chat(peer);
		idle(1);
		assertTrue(AppDriver.rows(again.getWindow().getDecorView()).toString().contains("稍后联系您"));
	}
}
