/*
 * Records one contact link between two user ids on the server and mirrors the returned contacts
 * into the local EaseUser store. run sends a one-element ChatContactsEntity list stamped with the
 * device fingerprint, through netDialogSaveContactsPost or netSaveContactsPost depending on
 * showDialog. onResponse saves the returned data, then passes the same response to the caller's
 * listener. Nothing is sent when no user is signed in.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ChatContactsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.SaveContactsNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.ArrayList;
import java.util.List;

public class SaveContactTask extends NetResopnseImplListener implements Runnable {
    String fromUserId;
    String toUserId;
    /**
     * Optional; it receives the save response only after the local store has been updated.
     */
    NetResopnseListener listener;
    Context context;
    /**
     * Defaults to true, so the four-argument constructor uses the dialog variant.
     */
    boolean showDialog=true;


    public SaveContactTask(Context context,String fromUserId, String toUserId, NetResopnseListener listener) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.listener = listener;
        this.context = context;
        showDialog=true;
    }

    public SaveContactTask(Context context, String fromUserId, String toUserId, NetResopnseListener listener,boolean showDialog) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.listener = listener;
        this.context = context;
        this.showDialog=showDialog;
    }

    @Override
    public void run() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        JoleControlModel joleControlModel = application.getJoleControlModel();
        // The current user only gates the request; the ids sent are the ones given to the
        // constructor.
        UserModel currentUser = joleControlModel.getCurrentUser();

        if (currentUser == null) {
            return;
        }


        List<ChatContactsEntity> chatContactsEntities = new ArrayList<>();
        ChatContactsEntity chatContactsEntity = new ChatContactsEntity();
        chatContactsEntity.fromUserId = fromUserId;
        chatContactsEntity.toUserId = toUserId;
        chatContactsEntities.add(chatContactsEntity);
        final String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<List<ChatContactsEntity>> beanLoginedRequest = new BeanLoginedRequest<>(chatContactsEntities);
        beanLoginedRequest.code = code;
        SaveContactsNetRecevier saveContactsNetRecevier = new SaveContactsNetRecevier();
        // false picks netSaveContactsPost and true picks netDialogSaveContactsPost; both report
        // back to this object.
        if(!showDialog){
            saveContactsNetRecevier.netSaveContactsPost(context, beanLoginedRequest, this);
        }else{
            saveContactsNetRecevier.netDialogSaveContactsPost(context, beanLoginedRequest, this);
        }
    }

    @Override
    public <T> void onResponse(int reqid, final String code, T o) {
        super.onResponse(reqid, code, o);
        if (o instanceof SaveContactsNetRecevier) {
            final SaveContactsNetRecevier saveContactsNetRecevier = (SaveContactsNetRecevier) o;

            // Only the save reply is handled; any other reqid or payload type is neither stored
            // nor forwarded to listener.
            if (reqid == SaveContactsNetRecevier.requestnetSaveContacts) {
                if (saveContactsNetRecevier != null) {

                    //同时更新到环信数据库
                    if (saveContactsNetRecevier.datas != null) {
                        EaseUser.saveUsers(saveContactsNetRecevier.datas);
                    }

                    // The listener is called after saveUsers has run, with the original reqid,
                    // code and payload.
                    if (listener != null){
                        listener.onResponse(reqid,code,o);
                    }
                }
            }
        }
    }
}
