/*
 * Fetches a client's completion information without login. netGetClientCompletionInfo encodes the
 * EncodeRequest into the URI query and passes it with code 101 to the inherited netDo. The reply
 * is typed as one ClientCompletionInfoEntity in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCompletionInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import unnamed.NetUtil;

/**
 * 客户信息接受者
 */
public class ClientCompletionInfoNetRecevier extends AbstractUnLoginNetRecevier {

	/** 序列号 */
	private static final long serialVersionUID = 4374225013489115710L;

	public static final transient int requestGetClientCompletionInfo = 101;

	public ClientCompletionInfoEntity datas;

	/** 客户完成程度信息 */
	public void netGetClientCompletionInfo(Context context, EncodeRequest encodeRequest,NetResopnseListener listener) {

		// A null encodeRequest throws at toEncodeRequest before netDo is reached.
		netDo(requestGetClientCompletionInfo,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/Proposal/GetClientCompletionInfo", encodeRequest.toEncodeRequest(), null),
				listener, false);
	}

}
