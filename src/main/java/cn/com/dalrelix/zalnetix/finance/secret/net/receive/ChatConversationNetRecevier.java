/*
 * Fetches a conversation list for a CommonSender request, passing the encoded request as the URI
 * query and request code 100 to the inherited netDo; the parsed result is held in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ChatContactsList;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;

import unnamed.NetUtil;

public class ChatConversationNetRecevier extends AbstractUnLoginNetRecevier {

	private static final long serialVersionUID = 8943717484509944958L;

	public ChatContactsList datas;

	public final static transient int requestGetMyMessageList = 100;

	/**
	 * 获取咨询联系人聊天记录
	 * @param context
	 * @param request
	 * @param listener
	 */
	public void netGetMyMessageList(Context context,BeanRequest<CommonSender> request ,NetResopnseListener listener) {
		// Unlike the contact-list call, this one uses the https scheme; the -1 port argument asks
		// for no explicit port.
		URI uri = NetUtil.createUri("https", "www.portal.example/webapi", -1, "/api/CommonInfo/GetMyMessageList", request.toEncodeRequest(), null);
		netDo(requestGetMyMessageList, context, uri, listener, false);
	}
}
