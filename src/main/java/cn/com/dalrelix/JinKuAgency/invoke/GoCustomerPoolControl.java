/*
 * Fetches one client's details and opens GroupFinanceSecretTopControlActivity with the client
 * entity and the "is my client" flag. Unlike the other details launchers, goToPage sends no user
 * id and does not check for a current user before sending. Only the client id and the device
 * fingerprint go into the request. A new instance of this class is the response listener and
 * carries the context and the flag to the callbacks. A logged-out user at reply time is sent to
 * the login screen, and a failed request shows a network error toast.
 */
package cn.com.dalrelix.JinKuAgency.invoke;

import android.content.Context;
import android.content.Intent;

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
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.android.volley.VolleyError;

import java.io.Serializable;

/**
 * 前往客户详情
 */
public class GoCustomerPoolControl extends NetResopnseImplListener implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Context from goToPage, used by the callbacks for starting activities and for the toast.
	 */
	Context context;
	
	Long clientId;
	/**
	 * 是否是我的客户
	 */
	Boolean isMyClient;

	public GoCustomerPoolControl(Context context, Long clientId, Boolean isMyClient) {
		this.context = context;
		this.clientId = clientId;
		this.isMyClient = isMyClient;
	}
	
	/**
	 * 获取客户详情并跳转
	 * @param context
	 * @param isMyClient
	 */
	public static void goToPage(Context context, Long clientId, Boolean isMyClient){
		// Unboxing here throws NullPointerException on a null clientId before any request is made.
		doCustomerAllLayout(context, clientId.longValue(), isMyClient);
	}

	private static void doCustomerAllLayout(Context context, Long clientId, Boolean isMyClient){
		CommonSender sender = new CommonSender();
        // Only clientId is set, so the request is sent whether or not anyone is logged in.
        sender.setParam("clientId", clientId);
        String fp = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = fp;
        
		ClientCustomerDetailNetRecevier object = new ClientCustomerDetailNetRecevier();
		// The listener instance carries the context and flag, since the static path has no fields.
		object.netGetClientDetailsInfo(context, request, new GoCustomerPoolControl(context,  clientId, isMyClient));
	}
	
	@Override
	public <T> void onResponse(int reqId, String requestId, T result) {
		super.onResponse(reqId, requestId, result);
		
		if(reqId==ClientCustomerDetailNetRecevier.requestGetClientDetailsInfo){
			if(result instanceof ClientCustomerDetailNetRecevier){
				ClientCustomerDetailNetRecevier netRecevier = (ClientCustomerDetailNetRecevier) result;
				// A reply without data is ignored silently.
				if(netRecevier.datas==null)return;
				//已登录，进入详情，未登录则先去登录
				UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
				// The login check happens only here, after the reply, which makes it the one point
				// that routes to login.
				if(userModel==null){
					doLogin();
				}else{
					ClientCustomerEntity entity = netRecevier.datas;
					Intent in = new Intent(context, GroupFinanceSecretTopControlActivity.class);
					in.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 52);
					in.putExtra("CustomersChatInfoFragment_Nessary_Params", entity);
					// A Boolean object selects the Serializable overload of putExtra, so a null
					// flag is stored as null and does not throw.
					in.putExtra("CustomersChatInfoFragment_Options_Params_IsMyClient", isMyClient);
					context.startActivity(in);
				}
				
			}
		}
	}
	
	@Override
	public void onErrorResponse(int reqId, String requestId, VolleyError error) {
		super.onErrorResponse(reqId, requestId, error);
		
		// The toast appears only for the details request id.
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
