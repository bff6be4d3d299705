/*
 * Sends a client's full profile to the server as an update and, when the server accepts it,
 * refreshes local state before passing the result on. run() does nothing for a client with no id.
 * Otherwise sendUpdate copies the entity's fields into a CommonSender, wraps it in a
 * BeanLoginedRequest that carries the device fingerprint, and hands it to
 * ClientCustomerNetRecevier with this task as the callback. All four listener callbacks forward to
 * the caller's listener. Only the success path also sets the chat nickname, removes the local
 * client copy and broadcasts a ClientOneHasChangeRootEvent.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

import com.android.volley.VolleyError;

public class ClientInfoUpdateTask implements NetResopnseListener,Runnable{
	Context context;
	private ClientCustomerEntity client;
	Long userId ;
	/**
	 * The constructor always overwrites this default. The value picks between the dialog and
	 * non-dialog receiver calls in sendUpdate.
	 */
	boolean showDialog=true;
	/**
	 * May be null. Every callback checks it before forwarding, so a null listener only disables
	 * the forwarding, not the local updates.
	 */
	NetResopnseListener listener;
	
	public ClientInfoUpdateTask(Context context,Long userId,ClientCustomerEntity client,NetResopnseListener listener,boolean showDialog) {
		super();
		this.context = context;
		this.userId=userId;
		this.client = client;
		this.listener=listener;
		this.showDialog=showDialog;
	}

	@Override
	public void run() {
		// A client without a server id is skipped entirely: no request is sent, so none of the
		// callbacks below ever fire.
		if(client.id==null) return;
		sendUpdate();
	}

	private void sendUpdate(){
		// A null or empty fullName is sent as "" for both fullName and clientPinyin, not left out
		// of the request.
		String updateName = "";
		String pinyin="";
		if (client.fullName != null && !"".equals(client.fullName)) {
			pinyin = ToPinYin.getFullPinYin(client.fullName);
			updateName = client.fullName;
			// This writes into the caller's entity, so the new pinyin stays on it even if the
			// request later fails.
			client.clientPinyin = pinyin;
		}
		
		String code = RootApplication.getFingerPrint();
		
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("id", client.id);
		sender.setParam("fullName", updateName);
		sender.setParam("gender", client.gender);
		sender.setParam("citizenID", client.citizenID);
		sender.setParam("birthplace", client.birthplace);
		sender.setParam("maritalStatus", client.maritalStatus);
		sender.setParam("title", client.title);
		// Fields wrapped in a null check are left out of the request when null. The unguarded
		// fields around them are passed as they are, null included.
		if(client.birthday!=null) sender.setParam("birthday", client.birthday);
		sender.setParam("prospect", client.prospect);
		sender.setParam("convertDate", client.convertDate);
		sender.setParam("homePhone", client.homePhone);
		sender.setParam("mobile", client.mobile);
		sender.setParam("correspondenceAddress", client.correspondenceAddress);
		sender.setParam("email", client.email);
		
		sender.setParam("biography", client.biography);
		sender.setParam("productInterest", client.productInterest);
		sender.setParam("workDetails", client.workDetails);
		
		sender.setParam("wealthSource", client.wealthSource);
		
		sender.setParam("clientPinyin", pinyin);
		if(client.clientPicUrl!=null) sender.setParam("clientPicUrl", client.clientPicUrl);
		if(client.companyId!=null) sender.setParam("companyId", client.companyId);
		if(client.yearIncome!=null) sender.setParam("yearIncome", client.yearIncome);
		
		if(client.accessedDate!=null) sender.setParam("accessedDate", client.accessedDate);
		if(client.referenceAssets!=null) sender.setParam("referenceAssets", client.referenceAssets);
		if(client.riskProfile!=null) sender.setParam("riskProfile", client.riskProfile);
		// riskProfileName is also left out when it is empty, not only when it is null.
		if(client.riskProfileName!=null && !"".equals(client.riskProfileName)) sender.setParam("riskProfileName", client.riskProfileName);
		
		
		BeanLoginedRequest request = new BeanLoginedRequest(sender);
		// The fingerprint travels on the request object as its code field, not as one of the
		// sender parameters.
		request.code=code;
		ClientCustomerNetRecevier recevier = new ClientCustomerNetRecevier();
		// Both receiver calls take the same context, request and this task as the callback; only
		// the method chosen by showDialog differs.
		if(showDialog){
			recevier.netDialogGetUpdateClientInfo(context, request, this);
		}else{
			recevier.netGetUpdateClientInfo(context, request, this);
		}
	}

	@Override
	public <T> void onResponse(int what,String responseMsg,T t) {
		// The `+""` turns a null fullName into the text "null" for the nickname. The local copy is
		// removed before the change event goes out, and the caller's listener runs last.
		if(client.easemobId!=null) EaseUser.setNickname(client.easemobId, client.fullName+"");
		ClientCustomerManager.getInstance().deleteClientLocal(client);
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
