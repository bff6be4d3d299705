/*
 * Groups many small calls that all follow one pattern. Each method builds an https URI for a
 * single path and then calls the inherited postDo or postDialogDo. The arguments are the matching
 * request-code constant, the context, the listener and the parameters from the caller's request.
 * No method here creates or alters the request, so fields such as the wrapper's code must already
 * be set by the caller. Most methods leave the query argument null; two also put toEncodeRequest
 * into the URI.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;
import java.net.URI;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

public class EmptyCommonLoginedNetRecevier extends AbstractLoginedNetRecevier implements Serializable{
	
	private static final long serialVersionUID = 5684785674810394933L;
	
	
	/**更新个人中心信息**/
	public static final transient int requestGetUpdateUserInfo = 0x67;
	/**获取通用信息*/
	public static final transient int requestGetUpdateCommonInfo = 0x68;
	
	/**
	 * Codes 0x69 through 0x6d continue the run started by the two constants above. Each is used by
	 * exactly one push-related method below: 0x69 channel save, 0x6a and 0x6b message fetches,
	 * 0x6c and 0x6d deletes.
	 */
	public static final transient int requestGetSavePushChannelInfo = 0x69;
	public static final transient int requestGetGeneralPushMessage = 0x6a;
	public static final transient int requestGetMobliePushMessage = 0x6b;
	
	public static final transient int requestDeleteGeneralPushMessage = 0x6c;
	public static final transient int requestDeleteChannelInfo = 0x6d;
	
	/**
	 * A second block of codes starts at 0x3f2 (1010) and rises by one up to 0x405 (1029). The
	 * value 0x3fc is not assigned in this class. Each method passes its own constant as the first
	 * argument of the inherited sender.
	 */
	public static final transient int requestSaveAdvisorOfficeAddress = 0x3f2;
	public static final transient int requestSaveUserGender = 0x3f3;
	public static final transient int requestSaveUserName = 0x3f4;
	public static final transient int requestSaveAdvisorAgency = 0x3f5;
	public static final transient int requestSaveUserTitle = 0x3f6;
	public static final transient int requestSaveUserInCome = 0x3f7;
	
	public static final transient int requestAddLibilaryProduct = 0x3f8;
	
	public static final transient int requestDeleteLibilaryProduct = 0x3f9;
	
	public static final transient int requestGetAddAppointment = 0x3fa;
	
	public static final transient int requestSavePersonalSignature = 0x3fb;
	
	public static final transient int requestnetSavePersonaPost = 0x3fd;
	public static final transient int requestSendEaseMobMessage = 0x3fe;
	public static final transient int requestReadMessage = 0x3ff;
	public static final transient int requestDeleteMessage = 0x400;
	public static final transient int requestDeleteAllMessage = 0x401;
	public static final transient int requestUpLoadUserLocations = 0x402;
	public static final transient int requestSaveAdvisorIntroduction = 0x403;

	public static final transient int requestAuthenticateUser = 0x404;
	
	public static final transient int requestImportAccount = 0x405;
	
	
	
	/**
	 * Posts through postDo. netDialogGetUpdateUserInfo below uses the same path and the same
	 * request code but goes through postDialogDo. Callers choose between the two only by which
	 * inherited sender should run.
	 */
	public void netGetUpdateUserInfo(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Users/GetUpdateUserInfo", null, null);
		postDo(requestGetUpdateUserInfo, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * Same URI, code and parameters as netGetUpdateUserInfo; the only difference is the call to
	 * postDialogDo instead of postDo.
	 */
	public void netDialogGetUpdateUserInfo(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Users/GetUpdateUserInfo", null, null);
		postDialogDo(requestGetUpdateUserInfo, context, uriUrl, listener, netSender.toEncodeParams());
	}
	

	/**
	 * Posts to the CommonInfo path under code 0x68 with postDo. The query stays null, so the
	 * encoded parameters are the only request data sent.
	 */
	public void netGetUpdateCommonInfo(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/GetUpdateCommonInfo", null, null);
		postDo(requestGetUpdateCommonInfo, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	
	/**
	 * The five push-related methods from here share one shape. Only the two fetch calls,
	 * netGetGeneralPushMessage and netGetMobliePushMessage, go through postDialogDo. The channel
	 * save and both delete calls use postDo.
	 */
	public void netGetSavePushChannelInfo(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/BaiDuPush/GetSavePushChannelInfo", null, null);
		postDo(requestGetSavePushChannelInfo, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netGetGeneralPushMessage(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/BaiDuPush/GetGeneralPushMessage", null, null);
		postDialogDo(requestGetGeneralPushMessage, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netGetMobliePushMessage(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/BaiDuPush/GetMobliePushMessage", null, null);
		postDialogDo(requestGetMobliePushMessage, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netDeleteGeneralPushMessage(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/BaiDuPush/DeleteGeneralPushMessage", null, null);
		postDo(requestDeleteGeneralPushMessage, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netDeleteChannelInfo(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/BaiDuPush/DeleteChannelInfo", null, null);
		postDo(requestDeleteChannelInfo, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * Unlike most methods in this class, this passes toEncodeRequest as the URI's query argument
	 * and also posts toEncodeParams. The same request therefore contributes to both the URI and
	 * the posted parameters. netSaveUserInCome below does the same.
	 */
	public void netSaveAdvisorOfficeAddress(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Users/SaveAdvisorOfficeAddress", netSender.toEncodeRequest(), null);
		postDialogDo(requestSaveAdvisorOfficeAddress, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * The profile field savers from here through netSaveUserInCome all use postDialogDo. Their
	 * codes run 0x3f3 to 0x3f7 in the order they appear.
	 */
	public void netSaveUserGender(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/SaveUserGender", null, null);
		postDialogDo(requestSaveUserGender, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netSaveUserName(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/SaveUserName", null, null);
		postDialogDo(requestSaveUserName, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netSaveAdvisorAgency(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Users/SaveAdvisorAgency", null, null);
		postDialogDo(requestSaveAdvisorAgency, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netSaveUserTitle(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/SaveUserTitle", null, null);
		postDialogDo(requestSaveUserTitle, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * Second method that builds the URI with toEncodeRequest as query while also posting
	 * toEncodeParams. The request's data is sent in both places.
	 */
	public void netSaveUserInCome(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/SaveUserInCome", netSender.toEncodeRequest(), null);
		postDialogDo(requestSaveUserInCome, context, uriUrl, listener, netSender.toEncodeParams());
	}
	

	/**
	 * Adding and deleting a library product use consecutive codes, 0x3f8 and 0x3f9. Both target
	 * the ProductLibilary path and post through postDialogDo.
	 */
	public void netAddLibilaryProduct(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/ProductLibilary/AddLibilaryProduct", null, null);
		postDialogDo(requestAddLibilaryProduct, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netDeleteLibilaryProductl(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/ProductLibilary/DeleteLibilaryProduct", null, null);
		postDialogDo(requestDeleteLibilaryProduct, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * Accepts any EncodeRequest rather than a BeanLoginedRequest<CommonSender>, and only its
	 * toEncodeParams result is used. The methods down to netReadMessage take the same parameter
	 * type.
	 */
	public void netGetAddAppointment(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Appointment/GetAddAppointment", null, null);
		postDialogDo(requestGetAddAppointment, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	
	/**
	 * Posts under code 0x3fb (1019) with postDialogDo. The query argument is null, so only the
	 * encoded parameters carry the request.
	 */
	public void netSavePersonalSignature(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Users/SavePersonalSignature", null, null);
		postDialogDo(requestSavePersonalSignature, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	
	/**
	 * Uses code 0x404 (1028), which is declared after requestSaveAdvisorIntroduction even though
	 * this method appears earlier. It goes through postDialogDo.
	 */
	public void netAuthenticateUser(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Users/AuthenticateUser", null, null);
		postDialogDo(requestAuthenticateUser, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netSavePersonaPost(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/SaveUserTitle", null, null);
		postDialogDo(requestnetSavePersonaPost, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * This method and netReadMessage send through postDo rather than postDialogDo. So do the
	 * message-delete and location-upload methods that follow.
	 */
	public void netSendEaseMobMessage(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/SendEaseMobMessage", null, null);
		postDo(requestSendEaseMobMessage, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	public void netReadMessage(Context context , EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/ReadMessage", null, null);
		postDo(requestReadMessage, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * From here to the end of the class the parameter type is BeanLoginedRequest<CommonSender>
	 * again. The codes run 0x400 to 0x403, then 0x405.
	 */
	public void netDeleteMessage(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/DeleteMessage", null, null);
		postDo(requestDeleteMessage, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	
	/**
	 * Targets a different path from netDeleteMessage and reports under its own code, 0x401 (1025).
	 * It also posts through postDo.
	 */
	public void netDeleteAllMessage(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/DeleteAllMessage", null, null);
		postDo(requestDeleteAllMessage, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	
	/**
	 * Sends through postDo under code 0x402 (1026), with everything the request carries placed in
	 * the posted parameters.
	 */
	public void netUpLoadUserLocations(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/CommonInfo/UpLoadUserLocations", null, null);
		postDo(requestUpLoadUserLocations, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	
	/**
	 * Posts the advisor introduction through postDialogDo under code 0x403 (1027). The query is
	 * left null.
	 */
	public void netSaveAdvisorIntroduction(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Users/SaveAdvisorIntroduction", null, null);
		postDialogDo(requestSaveAdvisorIntroduction, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
	/**
	 * Posts to the Account path with postDialogDo under code 0x405 (1029), the highest code in
	 * this class.
	 */
	public void netImportAccount(Context context , BeanLoginedRequest<CommonSender> netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("https", 
				"www.service.example/webapi", -1, "/api/Account/ImportAccount", null, null);
		postDialogDo(requestImportAccount, context, uriUrl, listener, netSender.toEncodeParams());
	}
	
}
