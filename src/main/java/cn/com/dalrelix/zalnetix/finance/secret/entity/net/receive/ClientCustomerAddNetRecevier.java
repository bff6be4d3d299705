/*
 * Calls the GetAddClient endpoint for a logged-in user through postDialogDo with code 105, with
 * the reply typed as a ClientCustomerEntity. The caller supplies an already built
 * BeanLoginedRequest, so unlike the netDo receivers nothing here sets its fingerprint code.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.NetUtil;

/**
 * 添加好友
 */
public class ClientCustomerAddNetRecevier extends AbstractLoginedNetRecevier {

	/** 序列号 */
	private static final long serialVersionUID = 3817158328553670444L;

	public static final transient int requestGetAddClient = 105;

	public ClientCustomerEntity datas;

	/**
	 * 添加好友信息接口
	 * @param context
	 * @param request
	 * @param listener
	 */
	public void netGetAddClient(Context context, BeanLoginedRequest<CommonSender> request, NetResopnseListener listener) {

		// The same request is encoded twice: into the URI query via toEncodeRequest and into the
		// parameter argument via toEncodeParams. Both encodings are handed to postDialogDo.
		postDialogDo(
				requestGetAddClient,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/Users/GetAddClient", request.toEncodeRequest(),null),
				listener, request.toEncodeParams());
	}

}
