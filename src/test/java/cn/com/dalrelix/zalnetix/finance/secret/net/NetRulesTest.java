package cn.com.dalrelix.zalnetix.finance.secret.net;

import android.app.Activity;

import com.android.volley.VolleyError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.LoginOutTimeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtBankFinancingDetailProductorNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import unnamed.RootEventBus;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules every network job rests on: the request envelope, the reply check, a failure's status and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
	private Activity screen;
	private final List<String> heard = new ArrayList<>();

	private final NetResopnseListener listener = new NetResopnseImplListener() {
		@Override
		public <T> void onResponse(int requestCode, String url, T response) {
			heard.add("ok " + requestCode);
		}

		@Override
		public <T> void onResponseCheckFailed(int requestCode, int responseStatus, String url, T response) {
			heard.add("failed " + responseStatus);
		}

		@Override
		public void onErrorResponse(int requestCode, String url, VolleyError error) {
			heard.add("error " + error);
		}
	};

	@Before
	public void start() throws Exception {
		AppDriver.app();
		screen = open(AppDriver.top(0));
	}

	private static BeanRequest<CommonSender> product(String id, String code) {
		CommonSender sender = new CommonSender();
		sender.put("id", id);
		sender.put("type", "BP");
		BeanRequest<CommonSender> request = new BeanRequest<>(sender);
		request.code = code;
		return request;
	}

	private BeanLoginedRequest<CommonSender> collect() {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.put("awbProductId", "201");
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(sender);
		request.code = RootApplication.getFingerPrint();
		return request;
	}

	@Test
	public void aRequestCarriesTheFingerprintAndALoggedInOneTheAccountAndToken() throws Exception {
		String query = URLDecoder.decode(product("201", RootApplication.getFingerPrint()).toEncodeRequest(), "UTF-8");
		assertEquals("param={\"param\":{\"id\":\"201\",\"type\":\"BP\"},\"code\":\"" + RootApplication.getFingerPrint() + "\"}", query);
		try {
			collect();
			fail("a logged-in request needs a user");
		} catch (IllegalAccessError expected) {
		}

		AppDriver.login(AppDriver.newMobile());
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		BeanLoginedRequest<CommonSender> request = collect();
		assertEquals(user.loginName, request.account);
		assertEquals(user.token, request.token);
		assertTrue(request.toString().contains("\"account\":\"" + user.loginName + "\""));
	}

	@Test
	public void aReplyIsHeardOnlyWhenItIsForTheLoggedInAccount() throws Exception {
		AppDriver.login(AppDriver.newMobile());
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		new CollectProductNetRecevier().netGetProductCollection(screen, collect(), listener);
		idle(2);
		assertEquals("[ok 212]", heard.toString());

		BeanLoginedRequest<CommonSender> request = collect();
		user.loginName = "someone-else";
		new CollectProductNetRecevier().netGetProductCollection(screen, request, listener);
		idle(2);
		assertEquals("[ok 212]", heard.toString());
	}

	@Test
	public void aFailedReplyToastsByItsStatusAndAnExpiredSessionPostsLoginOutTime() throws Exception {
		new MdlpdtBankFinancingDetailProductorNetRecevier().GetProductDetailInfo(screen, product("201", "forged"), listener);
		idle(2);
		assertEquals("请使用官方正式版本", ShadowToast.getTextOfLatestToast());

		new MdlpdtBankFinancingDetailProductorNetRecevier().GetProductDetailInfo(screen, product("999999", RootApplication.getFingerPrint()), listener);
		idle(2);
		assertEquals("产品不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(heard.toString(), heard.contains("failed 404"));

		final List<Object> events = new ArrayList<>();
		Object subscriber = new Object() {
			public void onEventMainThread(LoginOutTimeRootEvent event) {
				events.add(event);
			}
		};
		RootEventBus.getDefault().register(subscriber);
		AppDriver.login(AppDriver.newMobile());
		FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().token = "expired";
		new CollectProductNetRecevier().netGetProductCollection(screen, collect(), listener);
		idle(2);
		RootEventBus.getDefault().unregister(subscriber);
		assertEquals(1, events.size());
		assertTrue(heard.toString(), heard.contains("failed 401"));
	}
}
