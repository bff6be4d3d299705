/*
 * Fetches one client's details from the server and, once they arrive, opens
 * GroupFinanceSecretTopControlActivity with the returned client entity and the unread system
 * message entity. The static goToPage builds the request from the client id, the current user's id
 * and the device fingerprint. It hands a new instance of this class to
 * ClientCustomerDetailNetRecevier as the response listener, so the context and message entity
 * travel with that instance to onResponse and onErrorResponse. If no user is logged in when
 * goToPage is called, no request is sent.
 */
package cn.com.dalrelix.JinKuAgency.invoke;

import android.content.Context;
import android.content.Intent;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.android.volley.VolleyError;

import java.io.Serializable;

/**
 * 前往客户详情
 */
public class GoCustomerCancelAdvisorControl extends NetResopnseImplListener implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Context given to goToPage; the callbacks use it to start activities and show the error
	 * toast.
	 */
	Context context;
	
	Long clientId;
	/**
	 * Unread system message entity; it is not read here, only forwarded to the opened screen.
	 */
	NotReadSystemMsgEntity entity;

	public GoCustomerCancelAdvisorControl(Context context, Long clientId, NotReadSystemMsgEntity entity) {
		this.context = context;
		this.clientId = clientId;
		this.entity = entity;
	}
	
	/**
	 * 获取客户详情并跳转
	 * @param context
	 * @param entity
	 */
	public static void goToPage(Context context, Long clientId, NotReadSystemMsgEntity entity){
		// The Long is unboxed and boxed again, so a null clientId throws NullPointerException
		// before any request is built.
		doCustomerAllLayout(context, clientId.longValue(), entity);
	}

	private static void doCustomerAllLayout(Context context, Long clientId, NotReadSystemMsgEntity entity){
		UserModel mUserModelSend = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no current user the call ends quietly: no request, no toast and no login screen.
		if(mUserModelSend==null)return;
		
		CommonSender sender = new CommonSender();
        sender.setParam("clientId", clientId);
        sender.setParam("userId", mUserModelSend.id);
        String fp = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        // The device fingerprint goes in the request's code field next to the parameters set in
        // the sender.
        request.code = fp;
        
		ClientCustomerDetailNetRecevier object = new ClientCustomerDetailNetRecevier();
		// The static method holds no state, so a fresh listener instance carries the context, id
		// and message entity to the response callbacks.
		object.netGetClientDetailsInfo(context, request, new GoCustomerCancelAdvisorControl(context,  clientId, entity));
	}
	
	@Override
	public <T> void onResponse(int reqId, String requestId, T result) {
		super.onResponse(reqId, requestId, result);
		
		if(reqId==ClientCustomerDetailNetRecevier.requestGetClientDetailsInfo){
			if(result instanceof ClientCustomerDetailNetRecevier){
				ClientCustomerDetailNetRecevier netRecevier = (ClientCustomerDetailNetRecevier) result;
				// A reply without data ends here silently, with no toast.
				if(netRecevier.datas==null)return;
				//已登录，进入详情，未登录则先去登录
				UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
				// The user is read again when the reply arrives, so a logout during the request
				// leads to the login screen instead of the details.
				if(userModel==null){
					doLogin();
				}else{
					ClientCustomerEntity entity = netRecevier.datas;
					Intent in = new Intent(context, GroupFinanceSecretTopControlActivity.class);
					// The index is passed under the FRAGMENT_INDEX key, and the two entities go
					// under their own string keys as separate extras.
					in.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 56);
					in.putExtra("NotificationDetailsFragment_Params", entity);
					in.putExtra("NotReadSystemMsgEntity_Message", this.entity);
					context.startActivity(in);
				}
			}
		}
	}
	
	@Override
	public void onErrorResponse(int reqId, String requestId, VolleyError error) {
		super.onErrorResponse(reqId, requestId, error);
		
		// Only a failed details request shows the toast; other request ids get just the superclass
		// handling.
		switch (reqId) {
		case ClientCustomerDetailNetRecevier.requestGetClientDetailsInfo:
			new ToastView(context, "网络连接异常").show();
			break;
		default:
			break;
		}
	}
	
	private void doLogin(){
		Intent intent = new Intent(context, LoginByVerifyCodeActivity.class);
		context.startActivity(intent);
	}

}
