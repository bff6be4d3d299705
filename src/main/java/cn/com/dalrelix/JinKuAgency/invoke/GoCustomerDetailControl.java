/*
 * Fetches one client's details and, on success, opens GroupFinanceSecretTopControlActivity in view
 * mode for that client. The static goToPage needs a logged-in user, because the user id is sent
 * with the client id and the device fingerprint. A new instance of this class is passed as the
 * response listener, so the context reaches onResponse. The login state is checked again when the
 * reply arrives. This class does not override onErrorResponse, so failures get only the inherited
 * handling and no toast from here.
 */
package cn.com.dalrelix.JinKuAgency.invoke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartAllViewFragment;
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

/**
 * 前往客户详情
 */
public class GoCustomerDetailControl extends NetResopnseImplListener implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Context from goToPage; onResponse uses it to start either the details screen or the login
	 * screen.
	 */
	Context context;
	
	Long clientId;

	public GoCustomerDetailControl(Context context, Long clientId) {
		this.context = context;
		this.clientId = clientId;
	}
	
	/**
	 * 获取客户详情并跳转
	 * @param context
	 * @param clientId
	 */
	public static void goToPage(Context context, Long clientId){
		// The Long is passed on as it is, without unboxing.
		doCustomerAllLayout(context, clientId);
	}

	private static void doCustomerAllLayout(Context context, Long clientId){
		UserModel mUserModelSend = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no current user nothing is sent and nothing is shown.
		if(mUserModelSend==null)return;
		
		CommonSender sender = new CommonSender();
        sender.setParam("clientId", clientId);
        sender.setParam("userId", mUserModelSend.id);
        String fp = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        // The device fingerprint goes in the request's code field.
        request.code = fp;
        
		ClientCustomerDetailNetRecevier object = new ClientCustomerDetailNetRecevier();
		// The new listener instance carries the context and id, because the static caller keeps no
		// state.
		object.netGetClientDetailsInfo(context, request, new GoCustomerDetailControl(context,  clientId));
	}
	
	@Override
	public <T> void onResponse(int reqId, String requestId, T result) {
		super.onResponse(reqId, requestId, result);
		
		if(reqId==ClientCustomerDetailNetRecevier.requestGetClientDetailsInfo){
			if(result instanceof ClientCustomerDetailNetRecevier){
				ClientCustomerDetailNetRecevier netRecevier = (ClientCustomerDetailNetRecevier) result;
				// A reply without client data is dropped with no feedback.
				if(netRecevier.datas==null)return;
				//已登录，进入详情，未登录则先去登录
				UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
				// The login state is read again at reply time, so a logout while the request is in
				// flight sends the user to log in.
				if(userModel==null){
					doLogin();
				}else{
					ClientCustomerEntity entity = netRecevier.datas;
					Intent in = new Intent(context, GroupFinanceSecretTopControlActivity.class);
					in.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 48);
                	// The operation and the entity go in one Bundle, which putExtras copies into
                	// the intent under the FRAGMENT_PARAMS key and the fragment's own key.
                	Bundle paramsBundle = new Bundle();
                	paramsBundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", GroupFinanceSecretContranst.Operation.VIEW);
                	paramsBundle.putSerializable(CustomersPartAllViewFragment.nessary_params, entity);
					in.putExtras(paramsBundle);
					context.startActivity(in);
				}
			}
		}
	}
	
	private void doLogin(){
		Intent intent = new Intent(context, LoginByVerifyCodeActivity.class);
		context.startActivity(intent);
	}

}
