/*
 * Fetches the unread system message list from /api/CommonInfo/GetNotReadSystemMsgList under
 * request code 906, through the inherited netDo. Unlike the other receivers in this package, it
 * extends AbstractUnLoginNetRecevier. The encoded request travels in the URI query. datas is typed
 * as a wrapper whose sysMessage field holds the messages.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**网络请求，获取系统消息信息
 *  */
public class SystemMassageRecevier extends AbstractUnLoginNetRecevier implements Serializable {


	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetNotReadSystemMsgList = 906;

	public NotReadSystemMsgWrapper datas;

	/**
	 * This is a non-static inner class, so each instance is bound to an enclosing
	 * SystemMassageRecevier instance.
	 */
	public class NotReadSystemMsgWrapper implements Serializable {
		public List<NotReadSystemMsgEntity> sysMessage;
	}

	public void netGetNotReadSystemMsgList(Context context, EncodeRequest encode,NetResopnseListener listener) {
		netDo(requestGetNotReadSystemMsgList, context, NetUtil.createUri("https",
				"www.finance.example/webapi", -1,
				"/api/CommonInfo/GetNotReadSystemMsgList", encode.toEncodeRequest(), null), listener, false);
	}
	
}
