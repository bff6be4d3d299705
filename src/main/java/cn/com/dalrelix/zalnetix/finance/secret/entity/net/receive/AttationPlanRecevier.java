/*
 * Sends the attention-advisor request for a logged-in user. netGetAttentionAdvisor encodes the
 * caller's EncodeRequest as parameters and hands them, with request code 803 and the listener, to
 * the inherited postDialogDo. The datas field is typed to hold the reply as a CommonSender.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 最新方案接受者
 */
public class AttationPlanRecevier extends AbstractLoginedNetRecevier  implements Serializable{

	/** 序列号 */
	private static final long serialVersionUID = -3446480845934577798L;
	
	public static final transient int requestGetAttentionAdvisor = 803;
	
	public CommonSender datas;


	/** 关注顾问 */
	public void netGetAttentionAdvisor(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// The URI has no query part; all request data goes in the separate parameter argument
		// built by toEncodeParams, so a null searchCode throws before the call is made.
		postDialogDo(
				requestGetAttentionAdvisor,
				context,
				NetUtil.createUri("https", "www.app.example/webapi", -1, "/api/FindAdvisor/GetAttentionAdvisor", null, null),
				listener, searchCode.toEncodeParams());
	}

}
