package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would under Robolectric, for the start command and the tests: opens the
 * screens the app opens, waits while its network threads talk to the backend stand-in, finds views by
 * their text and logs in with a verification code read from the stand-in's log (its SMS stand-in).
 */
public final class AppDriver {
	public static final String FRAGMENT_INDEX = "cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX";

	private AppDriver() {
	}

	public static Application app() {
		ShadowLog.stream = System.out;
		BackendServer.start();
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper for a while, letting the app's worker threads answer meanwhile. */
	public static void idle(double seconds) {
		for (int i = 0; i < seconds * 10; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** The next activity the app started, waiting up to the given time for it. */
	public static Intent nextStarted(double seconds) {
		for (int i = 0; i < seconds * 5; i++) {
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			idle(0.2);
		}
		return null;
	}

	/** Forgets the activities started so far (after a login, say), so that nextStarted sees only what follows. */
	public static void forgetStarted() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/** Brings up the activity an intent names, as Android would. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		idle(1);
		return activity;
	}

	/** A screen of the app's top host, by the index its callers send. */
	public static Intent top(int index) {
		return new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTopControlActivity.class)
				.putExtra(FRAGMENT_INDEX, index);
	}

	/** The finance screens' host activities read their index under this key. */
	public static final String FINANCE_INDEX = "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX";

	/** A screen of the finance top host, by the index its callers send. */
	public static Intent ftop(int index) {
		return new Intent(RuntimeEnvironment.getApplication(), FuctionsFinanceSecretTopControlActivity.class)
				.putExtra(FINANCE_INDEX, index);
	}

	/** A screen of the finance third host, by the index its callers send. */
	public static Intent third(int index) {
		return new Intent(RuntimeEnvironment.getApplication(), FuctionsFinanceSecretThirdControlActivity.class)
				.putExtra(FINANCE_INDEX, index);
	}

	/** The first shown view whose text or hint is the given one. */
	public static TextView withText(View root, String text) {
		if (root instanceof TextView && root.isShown()) {
			TextView view = (TextView) root;
			if (text.contentEquals(view.getText()) || (view.getHint() != null && text.contentEquals(view.getHint()))) {
				return view;
			}
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static TextView withText(Activity activity, String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}

	/** The first fragment an activity shows. */
	public static android.support.v4.app.Fragment visible(android.support.v4.app.FragmentActivity activity) {
		for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment.isVisible()) {
				return fragment;
			}
		}
		return null;
	}

	/** Every shown text of a screen, in order. */
	public static void texts(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The backend stand-in's log: each request it answered, and the SMS codes it sent. */
	public static String serverLog() throws Exception {
		File log = new File(System.getProperty("backend.dir", "target/backend"), "server.log");
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	/** The last verification code the backend stand-in sent to a mobile (its SMS stand-in writes it to its log). */
	public static String smsCode(String mobile) throws Exception {
		String code = null;
		Matcher matcher = Pattern.compile("SMS verification code for " + mobile + ": (\\d+)").matcher(serverLog());
		while (matcher.find()) {
			code = matcher.group(1);
		}
		return code;
	}

	/** Logs in on the app's own code-login screen, as a new or known advisor with that mobile. */
	public static void login(String mobile) throws Exception {
		Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginByVerifyCodeActivity.class));
		withText(login, "请输入手机号").setText(mobile);
		withText(login, "获取验证码").performClick();
		idle(2);
		withText(login, "请输入验证码").setText(smsCode(mobile));
		withText(login, "登录").performClick();
		for (int i = 0; i < 50 && !loggedIn(); i++) {
			idle(0.2);
		}
	}

	public static boolean loggedIn() {
		JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
		return jole != null && jole.jole != JoleControlModel.Jole.UNLOGIN;
	}

	/** Signs up an investor (a user of the clients' app) with that mobile on the backend stand-in; returns the name it shows. */
	public static String investor(String mobile) throws Exception {
		call("Auth/GetAuthCode", "{\"param\":{\"mobileNumber\":\"" + mobile + "\",\"userType\":\"Client\"}}");
		call("UserLogin/GetUserLoginByAuthCode", "{\"param\":{\"mobile\":\"" + mobile + "\",\"authCode\":\"" + smsCode(mobile)
				+ "\",\"userType\":\"Client\"}}");
		return "用户" + mobile.substring(mobile.length() - 4);
	}

	/** What the backend stand-in answers to a call of an app that is not here (the clients' app, another device), given its whole envelope. */
	public static com.google.gson.JsonObject call(String action, String envelope) throws Exception {
		java.net.URL url = new java.net.URL("http://www.service.example/webapi/api/" + action + "?param=" + java.net.URLEncoder.encode(envelope, "UTF-8"));
		try (java.io.Reader in = new java.io.InputStreamReader(url.openStream(), "UTF-8")) {
			String reply = com.google.gson.JsonParser.parseReader(in).getAsString(); // the app's replies come encoded
			return com.google.gson.JsonParser.parseString(java.net.URLDecoder.decode(reply, "UTF-8")).getAsJsonObject();
		}
	}

	/** A mobile no other run used, so each test signs up a new advisor. */
	public static String newMobile() {
		return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
	}

	/** Adds a customer of the logged-in advisor by hand and returns it as the planning's customer list holds it. */
	public static cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity client(String name) throws Exception {
		Activity add = open(top(38));
		((TextView) add.findViewById(R.id.text_userinfo_person_name)).setText(name);
		((TextView) add.findViewById(R.id.text_userinfo_person_sex)).setText("男");
		add.findViewById(R.id.profile_ok).performClick();
		nextStarted(10);
		Activity list = open(ftop(43));
		idle(2);
		android.widget.ListView clients = list.findViewById(R.id.listview);
		for (int i = 0; i < clients.getAdapter().getCount(); i++) {
			Object item = clients.getAdapter().getItem(i);
			if (item instanceof cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity
					&& name.equals(((cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity) item).fullName)) {
				forgetStarted();
				return (cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity) item;
			}
		}
		throw new AssertionError("no customer " + name);
	}

	/** Picks a customer on the planning's customer list (which also keeps the list locally); returns what the app opens next. */
	public static Intent pickClient(int planningType, String name) throws Exception {
		Activity select = open(ftop(43).putExtra("planning_type", planningType));
		idle(2);
		clickRow(select.getWindow().getDecorView(), name);
		return nextStarted(5);
	}

	/** The texts of every row of the shown lists, each row built by its adapter as when it scrolls into view. */
	public static List<String> rows(View root) {
		List<String> rows = new java.util.ArrayList<>();
		for (android.widget.AbsListView list : lists(root, new java.util.ArrayList<>())) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				List<String> texts = new java.util.ArrayList<>();
				rowTexts(list.getAdapter().getView(i, null, list), texts);
				rows.add(String.join(" ", texts));
			}
		}
		return rows;
	}

	/** Taps the first row of a shown list whose texts hold the given one, as a finger would. */
	public static void clickRow(View root, String text) {
		Object[] found = findRow(root, text);
		android.widget.AbsListView list = (android.widget.AbsListView) found[0];
		list.performItemClick((View) found[2], (Integer) found[1], list.getAdapter().getItemId((Integer) found[1]));
	}

	/** The first row of a shown list whose texts hold the given one, built by its adapter. */
	public static View row(View root, String text) {
		return (View) findRow(root, text)[2];
	}

	private static Object[] findRow(View root, String text) {
		for (android.widget.AbsListView list : lists(root, new java.util.ArrayList<>())) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				List<String> texts = new java.util.ArrayList<>();
				rowTexts(row, texts);
				if (texts.contains(text)) {
					return new Object[]{list, i, row};
				}
			}
		}
		throw new AssertionError("no row shows " + text + " in " + rows(root));
	}

	private static List<android.widget.AbsListView> lists(View view, List<android.widget.AbsListView> lists) {
		if (view instanceof android.widget.AbsListView && view.isShown() && ((android.widget.AbsListView) view).getAdapter() != null) {
			lists.add((android.widget.AbsListView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lists(((ViewGroup) view).getChildAt(i), lists);
			}
		}
		return lists;
	}

	private static void rowTexts(View view, List<String> texts) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				rowTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Types an age into the age picker's own field and confirms it. */
	public static void pickAge(int years) {
		android.app.Dialog ages = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		android.widget.EditText age = find(ages.getWindow().getDecorView(), android.widget.EditText.class);
		age.requestFocus();
		age.setText(String.valueOf(years));
		age.getOnFocusChangeListener().onFocusChange(age, false);
		ages.findViewById(R.id.agepicker_sure).performClick();
	}

	/** The first view of that type in a tree. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
