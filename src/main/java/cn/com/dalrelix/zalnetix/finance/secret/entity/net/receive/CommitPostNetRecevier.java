/*
 * Sends logged-in posts that refresh or change user profile fields, save and delete push channels,
 * query and delete push messages, add and remove product-library entries, add appointments and
 * save the personal signature. Every method builds an absolute URI with NetUtil.createUri, turns
 * the caller's request into params with toEncodeParams, and passes the URI, the params, a request
 * code and the listener to the inherited postDo or postDialogDo. The request code is what ties a
 * reply back to its call, and the class holds no state between calls. Each URI uses https, and
 * every method except netSaveUserInCome passes null for the last two createUri arguments.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

/***
 * 
 * 用户信息修改、推送消息、产品库等提交请求
 * ***/
public class CommitPostNetRecevier extends AbstractLoginedNetRecevier
		implements Serializable {

	/**
	 * Used by netGetUpdateUserInfo, netDialogGetUpdateUserInfo and netGetUpdateCommonInfo alike,
	 * so replies from all three carry 104.
	 */
	public static final transient int requestGetUpdateUserInfo = 104;
	/**
	 * Holds the same 104 as requestGetUpdateUserInfo, so comparing a reply code against either
	 * constant matches both.
	 */
	public static final transient int requestGetUpdateCommonInfo = 104;
	
	/**
	 * Codes 105 to 109 each belong to one push-related method: channel save, general and mobile
	 * message queries, message deletion and channel deletion.
	 */
	public static final transient int requestGetSavePushChannelInfo = 105;
	public static final transient int requestGetGeneralPushMessage = 106;
	public static final transient int requestGetMobliePushMessage = 107;
	public static final transient int requestDeleteGeneralPushMessage = 108;
	public static final transient int requestDeleteChannelInfo = 109;
	
	//修改我的办公地点
	public static final transient int requestSaveAdvisorOfficeAddress = 1010;
	//修改性别
	public static final transient int requestSaveUserGender = 1011;
	//修改名字
	public static final transient int requestSaveUserName = 1012;
	//修改机构
	public static final transient int requestSaveAdvisorAgency = 1013;
	//修改职称
	public static final transient int requestSaveUserTitle = 1014;
	//修改收入
	public static final transient int requestSaveUserInCome = 1015;
	//添加产品
	public static final transient int requestAddLibilaryProduct = 1016;
	//删除库中产品
	public static final transient int requestDeleteLibilaryProduct = 1017;
	//添加约谈
	public static final transient int requestGetAddAppointment = 1018;
	//修改个性签名
	public static final transient int requestSavePersonalSignature = 1019;
	private static final long serialVersionUID = 5684785674810394933L;
	/****
	 * 
	 * 更新用户数据（无加载框）
	 *
	 * ***/
	public void netGetUpdateUserInfo(Context context, BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		// Calls postDo; netDialogGetUpdateUserInfo below posts to the same endpoint with the same
		// code and params and differs only in calling postDialogDo.
		postDo(requestGetUpdateUserInfo, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/Users/GetUpdateUserInfo", null, null), listener,request.toEncodeParams());
	}
	
	/****
	 * 
	 * 获取用户数据（带加载框）
	 *
	 * ***/
	public void netDialogGetUpdateUserInfo(Context context, BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		// Because the code matches netGetUpdateUserInfo, a listener gets the same 104 whichever of
		// the two variants was used.
		postDialogDo(requestGetUpdateUserInfo, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/Users/GetUpdateUserInfo", null, null), listener,request.toEncodeParams());
	}
	
	/****
	 * 
	 * 获取更新后的通用信息
	 *
	 * ***/
	public void netGetUpdateCommonInfo(Context context, BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		// Targets the CommonInfo endpoint yet passes requestGetUpdateUserInfo, so the reply
		// arrives under 104 like the user-info fetch.
		postDo(requestGetUpdateUserInfo, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/CommonInfo/GetUpdateCommonInfo", null, null), listener,request.toEncodeParams());
	}
	
	
	/****
	 * 
	 * 保存百度推送频道信息
	 *
	 * ***/
	public void netGetSavePushChannelInfo(Context context, BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		// Saving and deleting channels and deleting messages go through postDo, while the two
		// message queries go through postDialogDo.
		postDo(requestGetSavePushChannelInfo, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/BaiDuPush/GetSavePushChannelInfo", null, null), listener,request.toEncodeParams());
	}
	
	/****
	 * 
	 * 用户推送消息查询
	 *
	 * ***/
	public void netGetGeneralPushMessage(Context context, BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		postDialogDo(requestGetGeneralPushMessage, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/BaiDuPush/GetGeneralPushMessage", null, null), listener,request.toEncodeParams());
	}
	
	/****
	 * 
	 * 客户端推送消息查询
	 *
	 * ***/
	public void netGetMobliePushMessage(Context context, BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		// Code 107 keeps this query's replies apart from the general-message query at 106, though
		// both hit push-message endpoints.
		postDialogDo(requestGetMobliePushMessage, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/BaiDuPush/GetMobliePushMessage", null, null), listener,request.toEncodeParams());
	}
	
	/****
	 * 
	 * 用于删除推送消息
	 *
	 * ***/
	public void netDeleteGeneralPushMessage(Context context, BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		// Posted under 108 through postDo, as is the channel deletion below, which uses 109.
		postDo(requestDeleteGeneralPushMessage, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/BaiDuPush/DeleteGeneralPushMessage", null, null), listener,request.toEncodeParams());
	}
	
	/****
	 * 
	 * 删除百度推送频道信息
	 *
	 * ***/
	public void netDeleteChannelInfo(Context context, BeanLoginedRequest<CommonSender> request,NetResopnseListener listener){
		postDo(requestDeleteChannelInfo, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/BaiDuPush/DeleteChannelInfo", null, null), listener,request.toEncodeParams());
	}
	
	/***
	 * 
	 * 修改办公地点
	 *
	 ***/
	public void netSaveAdvisorOfficeAddress(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener listener){
		// Every method from here on calls postDialogDo and uses its own code from 1010 to 1019, so
		// each profile or library change can be matched to its reply.
		postDialogDo(requestSaveAdvisorOfficeAddress, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/Users/SaveAdvisorOfficeAddress", null, null), listener,request.toEncodeParams());
	};
	
	/***
	 * 
	 * 修改性别
	 *
	 ***/
	public void netSaveUserGender(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener listener){
		// Gender, name, title and income go to CommonInfo paths, while office address, agency and
		// signature go to Users paths; the code alone tells the listener which field was saved.
		postDialogDo(requestSaveUserGender, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/CommonInfo/SaveUserGender", null, null), listener,request.toEncodeParams());
	};
	
	/***
	 * 
	 * 修改name
	 *
	 ***/
	public void netSaveUserName(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener listener){
		postDialogDo(requestSaveUserName, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/CommonInfo/SaveUserName", null, null), listener,request.toEncodeParams());
	}
	
	/***
	 * 
	 * 所属机构
	 *
	 ***/
	public void netSaveAdvisorAgency(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener listener){
		postDialogDo(requestSaveAdvisorAgency, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/Users/SaveAdvisorAgency", null, null), listener,request.toEncodeParams());
	}
	
	/***
	 * 
	 * 职称
	 *
	 ***/
	public void netSaveUserTitle(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener listener){
		postDialogDo(requestSaveUserTitle, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/CommonInfo/SaveUserTitle", null, null), listener,request.toEncodeParams());
	}

	/***
	 * 
	 * 修改收入
	 *
	 ***/
	public void netSaveUserInCome(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener listener){
		// The only method here that also passes request.toEncodeRequest() as the fifth createUri
		// argument, so the encoded request feeds the URI build as well as the posted params.
		postDialogDo(requestSaveUserInCome, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/CommonInfo/SaveUserInCome", request.toEncodeRequest(), null), listener,request.toEncodeParams());
	}
	
	/***
	 * 
	 * 产品添加到产品库
	 *
	 ***/
	public void netAddLibilaryProduct(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener listener){
		// 1016 and 1017 pair adding and deleting a library product; both take a
		// BeanLoginedRequest<CommonSender> and send only its toEncodeParams output.
		postDialogDo(requestAddLibilaryProduct, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/ProductLibilary/AddLibilaryProduct", null, null), listener,request.toEncodeParams());
	}
	
	/***
	 * 
	 * 删除产品库指定产品
	 *
	 ***/
	public void netDeleteLibilaryProductl(Context context,
			BeanLoginedRequest<CommonSender> request, NetResopnseListener listener){
		postDialogDo(requestDeleteLibilaryProduct, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/ProductLibilary/DeleteLibilaryProduct", null, null), listener,request.toEncodeParams());
	}
	
	/***
	 * 约谈添加
	 *
	 ***/
	public void netGetAddAppointment(Context context,
			EncodeRequest request, NetResopnseListener listener){
		// Accepts any EncodeRequest rather than a BeanLoginedRequest; only toEncodeParams is
		// called on it, so whatever the caller put in it beforehand is what gets sent.
		postDialogDo(requestGetAddAppointment, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/Appointment/GetAddAppointment", null, null), listener,request.toEncodeParams());
	}
	
	
	/***
	 * 修改个性签名
	 *
	 ***/
	public void netSavePersonalSignature(Context context,
			EncodeRequest request, NetResopnseListener listener){
		// Takes the same plain EncodeRequest form as netGetAddAppointment and posts under 1019 to
		// a Users path.
		postDialogDo(requestSavePersonalSignature, context, NetUtil.createUri("https","www.service.example/jinku/webapi", -1, "/api/Users/SavePersonalSignature", null, null), listener,request.toEncodeParams());
	}
	
}
