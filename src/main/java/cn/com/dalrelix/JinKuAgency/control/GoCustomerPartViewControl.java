/*
 * Opens a client's detail screen in view mode in two steps. goToPage sends a client-details
 * request with clientId and the current user's id, and a new instance of this class, holding the
 * context and clientId, receives the response. A matching response with data starts
 * GroupFinanceSecretTopControlActivity at fragment index 39 with Operation.VIEW and the returned
 * ClientCustomerEntity. If the user is logged out by then, it opens LoginByVerifyCodeActivity
 * instead. Nothing is sent while no user is logged in.
 */
package cn.com.dalrelix.JinKuAgency.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

public class GoCustomerPartViewControl extends NetResopnseImplListener implements Serializable {

	private static final long serialVersionUID = 1L;
	Context context;
	Long clientId;

	public GoCustomerPartViewControl(Context context, Long clientId) {
		this.context = context;
		this.clientId = clientId;
	}

	/**
	 * 客户详情
	 * @param context
	 * @param clientId
	 */
	public static void goToPage(final Context context, final Long clientId) {
		doCustomerAllLayout(context, clientId);

	}

	private static void doCustomerAllLayout(Context context, final Long clientId) {

		// With no current user no request is sent, so no callback ever follows.
		UserModel configInfo = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (configInfo == null) {
			return;
		}

		CommonSender sender = new CommonSender();
		sender.setParam("clientId", clientId);
		sender.setParam("userId", configInfo.id);

		// The device fingerprint goes into the logged-in request as its code.
		String finger = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(sender);
		request.code = finger;
		// A fresh listener per call, so each response opens the page from the context it was
		// requested with.
		new ClientCustomerDetailNetRecevier().netGetClientDetailsInfo(context, request, new GoCustomerPartViewControl(context, clientId));
	}

	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		super.onResponse(requestCode, url, response);
		if (requestCode == ClientCustomerDetailNetRecevier.requestGetClientDetailsInfo) {
			if (response instanceof ClientCustomerDetailNetRecevier) {
				ClientCustomerDetailNetRecevier recevier = (ClientCustomerDetailNetRecevier) response;
				if (recevier.datas != null) {
					// Login is checked again because the user may have logged out while the
					// request was in flight.
					if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
						doLogin();
						return;
					}

					ClientCustomerEntity clientCustomerPartEntity = recevier.datas;

					Intent intent = new Intent(context, GroupFinanceSecretTopControlActivity.class);
					intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 39);

					Bundle bundle = new Bundle();
					bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", GroupFinanceSecretContranst.Operation.VIEW);
					// The fetched entity travels under "CustomersPartEditFragment_OPeration"
					// beside the VIEW operation.
					bundle.putSerializable("CustomersPartEditFragment_OPeration", clientCustomerPartEntity);
					intent.putExtras(bundle);
					context.startActivity(intent);

				}
			}
		}
	}

	// 去登录
	private void doLogin() {

		Intent intent = new Intent(context, LoginByVerifyCodeActivity.class);
		context.startActivity(intent);

	}

}
