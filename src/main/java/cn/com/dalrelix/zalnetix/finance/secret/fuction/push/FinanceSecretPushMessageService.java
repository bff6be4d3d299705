/*
 * Reacts to push bind and unbind callbacks by syncing the push channel with the server for a
 * logged-in user. A successful bind sends the channel, user, app and request ids. When the server
 * replies, the same ids are stored as the only local PushCorgeEntity row. A successful unbind
 * loads that stored row and asks the server to delete its channel id. No server call is made when
 * the bind or unbind reports an error, the user is logged out, or there is no current user.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.push;

import android.content.Context;
import android.util.Log;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.PushCorgeEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PushCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.push.SecretPushMessageService;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.List;

import unnamed.ChimoLogger;
import unnamed.ViewHelper;

/**
 * 实现百度推送的行为，包括注册和取消注册。
 */
public abstract class FinanceSecretPushMessageService extends SecretPushMessageService {
	@Override
    public void onBind(Context context, int errorCode, String appId,
              String userId, String channelId, String requestId) {
        ChimoLogger.log("=======>baidu push service onBind errcode:" + errorCode);
        // Only errorCode 0 is handled; any other bind result is logged and dropped.
        if (errorCode == 0) {
            handleBind(context, errorCode, appId, userId, channelId, requestId);
        }
    }
    
    private void handleBind(final Context context, int errorcode,
    		String appid,String userId, String channelId, String requestId) {
    	FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
    	if (app != null) {
    		JoleControlModel control = app.getJoleControlModel();
    		// A null control model or the UNLOGIN state skips registration, so nothing is sent or
    		// stored.
    		if (control!=null && control.jole!=JoleControlModel.Jole.UNLOGIN) {
    			registerPushChannel(control, app, errorcode,
    					appid, userId, channelId, requestId);
    		}
    	}
	}
    
    private void registerPushChannel(final JoleControlModel control,
    		final Context context, int errorcode,
    		String appid,String userid, String channelid, String requestid) {
    	
    	// Repeats the login check and also needs a current user, because mUser.id is sent as
    	// userId.
    	UserModel mUser = control.getCurrentUser();
    	if (control.jole==JoleControlModel.Jole.UNLOGIN||mUser==null) {
    		return;
    	}
    	 final PushCorgeEntity entity = new PushCorgeEntity();
    	 // The empty-string prefix turns a null id into the text "null" rather than a null field,
    	 // and the request parameters below are built the same way.
    	 entity.pushChannelId = "" + channelid;
         entity.pushUserId = "" + userid;
         entity.pushAppId = "" + appid;
         entity.pushRequestId = "" + requestid;
    	String userType = ViewHelper.getRegisterTypeLabel();
    	CommonSender sender=new CommonSender();
		sender.setParam("userId", mUser.id);
		sender.setParam("userType", ""+userType);
		sender.setParam("pushChannelId", "" + channelid);
		sender.setParam("pushUserId", "" + userid);
		sender.setParam("pushAppId", "" + appid);
		sender.setParam("pushRequestId", "" + requestid);
    	String finger = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> t = new BeanLoginedRequest<CommonSender>(sender);
		t.code=finger;
		EmptyCommonLoginedNetRecevier rec = new EmptyCommonLoginedNetRecevier();
		// The entity is persisted only inside onResponse, so the local row is replaced only after
		// the server replies.
		rec.netGetSavePushChannelInfo(context, t, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int id, String url, T data) {
				savePushEntity(entity);
				Log.w("Baidu Push", " regedit push success");
			}
		});
    }
    
    /**
     * Clears the table before inserting, so at most one row exists afterwards; the connection is
     * opened and closed around each call.
     */
    protected void savePushEntity(PushCorgeEntity entity) {
    	PushCorgeEntityDao dao = (PushCorgeEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
				.getDao(PushCorgeEntity.class);
		dao.deleteAll();
		dao.insertOrReplace(entity);
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}
    
    /**
     * Returns the first stored row or null when the table is empty. Extra rows are deleted: with 3
     * rows, the first is returned and the other 2 are removed. It is removed from the list first
     * so deleteInTx does not delete the kept row.
     */
    protected PushCorgeEntity loadPushEntity() {
    	PushCorgeEntityDao dao = (PushCorgeEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
				.getDao(PushCorgeEntity.class);
    	List<PushCorgeEntity> list = dao.loadAll();
    	PushCorgeEntity rt = null;
    	if (list != null && list.size() >= 1) {
			rt = list.get(0);
			if (list.size() > 1) {
				list.remove(0);
				dao.deleteInTx(list);
			}
		}
		FinanceSecretApplication.getMainSqlService().closeConnect();
    	return rt;
    }
    
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    	// A non-zero errorCode is ignored, matching onBind.
    	if (errorCode == 0) {
    		handleUnbind(context, errorCode);
    	}
    }
    
    private void handleUnbind(final Context context, int errorcode) {
    	FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
    	if (app!=null) {
    		JoleControlModel control = app.getJoleControlModel();
    		// Loading happens before the login check, so any extra stored rows are trimmed even
    		// when no request follows.
    		PushCorgeEntity pushEntity = loadPushEntity();
    		
    		if (control != null && control.jole != JoleControlModel.Jole.UNLOGIN&&pushEntity!=null) {
    			unregisterPushChannel(control, app, pushEntity);
			}
    	}
    }
    
    /**
     * Only pushChannelId is taken from the stored entity; the success callback just logs and
     * leaves the local row in place.
     */
    private void unregisterPushChannel(final JoleControlModel control,
    		final FinanceSecretApplication app, PushCorgeEntity entity) {
    	UserModel mUser = control.getCurrentUser();
    	if (control.jole==JoleControlModel.Jole.UNLOGIN||mUser==null) {
    		return;
    	}
    	String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender=new CommonSender();
		sender.setParam("userId", mUser.id);
		sender.setParam("userType", ""+userType);
		sender.setParam("pushChannelId", "" + entity.pushChannelId);
    	String finger = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> t = new BeanLoginedRequest<CommonSender>(sender);
		t.code=finger;
		EmptyCommonLoginedNetRecevier rec = new EmptyCommonLoginedNetRecevier();
		rec.netDeleteChannelInfo(app, t, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int id, String url, T data) {
				Log.w("Baidu Push", " Unbind push success");
			}
		});
    }
}
