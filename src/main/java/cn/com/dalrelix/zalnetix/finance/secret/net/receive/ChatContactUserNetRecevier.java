/*
 * Builds the GetContactMsgList request URI from an encoded CommonSender request and sends it
 * through the inherited netDo or, in the dialog variant, netDialogDo. The contact list from the
 * reply is held in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ConsultationContactsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

public class ChatContactUserNetRecevier extends AbstractUnLoginNetRecevier {

	private static final long serialVersionUID = 8943717484509944958L;

	/**
	 * Public and named datas so that a JSON reply parsed into this class can fill it with the
	 * contact entities.
	 */
	public List<ConsultationContactsEntity> datas;

	public final static transient int requestGetContactMsgList = 100;

	/**
	 * 获取用户
	 * @param context
	 * @param request
	 * @param listener
	 */
	public void netGetContactMsgList(Context context,BeanRequest<CommonSender> request ,NetResopnseListener listener) {
        // The query string is fixed from request.toEncodeRequest() at this moment, so the request
        // must be fully populated before the call.
        URI uri = NetUtil.createUri("http", "www.portal.example/webapi", -1, "/api/CommonInfo/GetContactMsgList", request.toEncodeRequest(), null);
		netDo(requestGetContactMsgList, context, uri, listener, false);
	}

	public void netDialogGetContactMsgList(Context context, BeanRequest<CommonSender> request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.portal.example/webapi", -1, "/api/CommonInfo/GetContactMsgList", request.toEncodeRequest(), null);
		netDialogDo(requestGetContactMsgList, context, uri, listener, false);
	}
}
