package cn.com.dalrelix.zalnetix.finance.secret.manager.customer;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

/**
 * 从网络获取客户详情 (by clientId); the reply goes to the given listener
 */
public class ShowClientDetailController {

	Context context;
	Long userId;
	Long clientId;
	NetResopnseListener listener;

	public ShowClientDetailController(Context context, Long userId, Long clientId, NetResopnseListener listener) {
		this.context = context;
		this.userId = userId;
		this.clientId = clientId;
		this.listener = listener;
	}

	public void doCustomer() {
		CommonSender sender = new CommonSender();
		sender.setParam("clientId", clientId);
		sender.setParam("userId", userId);
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		new ClientCustomerDetailNetRecevier().netNoDialogGetClientDetailsInfo(context, request, listener);
	}
}
