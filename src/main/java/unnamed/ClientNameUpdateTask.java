/*
 * Sends only a client's display name, with the user id and client id, to the server, then
 * refreshes local state on success. Unlike the full-profile task, run() has no id check.
 * sendUpdate instead returns silently when no user is logged in, and in that case no callback ever
 * fires. On success the task sets the chat nickname, removes the local client copy, and rewrites
 * the sender name stored in system messages. It then broadcasts ClientOneHasChangeRootEvent and
 * forwards to the caller's listener. The other three callbacks just forward.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.RemarkNameNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

import com.android.volley.VolleyError;

public class ClientNameUpdateTask  implements NetResopnseListener,Runnable{
	Context context;
	private ClientCustomerEntity client;
	Long userId ;
	boolean showDialog=true;
	NetResopnseListener listener;
	
	public ClientNameUpdateTask(Context context,Long userId,ClientCustomerEntity client,NetResopnseListener listener,boolean showDialog) {
		super();
		this.context = context;
		this.userId=userId;
		this.client = client;
		this.listener=listener;
		this.showDialog=showDialog;
	}

	@Override
	public void run() {
		// There is no null-id guard here; client.id is sent as it is held.
		sendUpdate();
	}

	private void sendUpdate(){
		String updateName = "";
		if (client.fullName != null && !"".equals(client.fullName)) {
			// The pinyin is stored on the entity but is not sent; the request carries only userId,
			// id and fullName.
			String pinyin = ToPinYin.getFullPinYin(client.fullName);
			updateName = client.fullName;
			client.clientPinyin = pinyin;
		}
		
		//当前没有登录用户时不发送更新请求
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// This return comes after the pinyin was already written to the entity, so a logged-out
		// call still changes clientPinyin.
		if(user==null) return;
		String code = RootApplication.getFingerPrint();
		
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("id", client.id);
		// A null or empty name is sent as "".
		sender.setParam("fullName", updateName);
		BeanLoginedRequest request = new BeanLoginedRequest(sender);

		request.code=code;
		RemarkNameNetRecevier recevier = new RemarkNameNetRecevier();
		if(showDialog){
			recevier.netDialogUpdateClientName(context, request, this);
		}else{
			recevier.netUpdateClientName(context, request, this);
		}
	}

	@Override
	public <T> void onResponse(int what,String responseMsg,T t) {
		if(client.easemobId!=null) EaseUser.setNickname(client.easemobId, client.fullName+"");
		ClientCustomerManager.getInstance().deleteClientLocal(client);
		//在本地消息列表中保存并更新客户显示名
		SystemMsgManager.getInstance().updateSenderName(client.id, (client.fullName+"").trim());

		// The event is broadcast only after the nickname, the local client removal and the message
		// sender name are updated. The sender name is trimmed, and a null name becomes "null".
		FinanceSecretApplication.getRootApplication().sendRootEvent(new ClientOneHasChangeRootEvent(client.id));
		if(listener!=null)
		listener.onResponse(what,responseMsg,t);
	}

	@Override
	public <T> void onResponseCheckFailed(int what,int kind, String responseMsg,T t) {
		if(listener!=null)
		listener.onResponseCheckFailed(what,kind, responseMsg,t);
	}

	@Override
	public void onErrorResponse(int what,String responseMsg, VolleyError error) {
		if(listener!=null)
		listener.onErrorResponse(what,responseMsg, error);
	}

	@Override
	public void onCancelResponse(int what,String msg) {
		if(listener!=null)
		listener.onCancelResponse(what,msg);
	}
}
