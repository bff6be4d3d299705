/*
 * Downloads the user's full client list and hands it to ClientCustomerRepository.replaceAll.
 * requestAll sends userId, the all-clients type and clientNum 0 in a fingerprint-stamped request,
 * with or without a progress dialog. On a list response with non-null data, it fills in pinyin for
 * each entity, passes the list to replaceAll and forwards the response. If the list is non-empty,
 * it then broadcasts ClientNeedFreshFromBaseDataRootEvent. Check-failed, error and cancel
 * callbacks are only forwarded.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientNeedFreshFromBaseDataRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

import java.util.List;

public class ClientListTask  implements NetResopnseListener, Runnable {

    Context context;
    Long userId;
    /**
     * Chooses between the dialog and non-dialog receiver calls in requestAll.
     */
    boolean showDialog = false;
    NetResopnseListener listener;

    public ClientListTask(Context context, Long userId, NetResopnseListener listener , boolean showDialog){
        this.context = context;
        this.userId = userId;
        this.listener = listener;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {
        requestAll();
    }

    public void requestAll() {
        // If no planner is logged in, nothing is sent and no callback ever fires.
        if(!ClientCustomerManager.isPlannerLoggedIn()){
            return;
        }

        CommonSender sender = new CommonSender();
        sender.setParam("userId", userId);
        sender.setParam("clientType", SearchClientType.clientTypeAll.getNumber());
        sender.setParam("clientNum", 0);

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest(sender);
        request.code = code;

        ClientCustomerNetRecevier recevier = new ClientCustomerNetRecevier();
        // Both receiver methods deliver their result to this object.
        if (showDialog) {
            recevier.netDialogGetAllClientsList(context,request, this);
        } else {
            recevier.netGetAllClientsList(context,request, this);
        }

    }

    @Override
    public <T> void onResponse(int typeCode, String message, T response) {
        // 101: client list loaded successfully
        if(typeCode == ClientCustomerNetRecevier.requestGetAllClientsList){
            // A response with any other typeCode, or with null datas, is dropped and never reaches
            // the listener.
            ClientCustomerNetRecevier clientCustomerNetRecevier =  (ClientCustomerNetRecevier) response;
            List<ClientCustomerEntity> datas = clientCustomerNetRecevier.datas;

            if(datas != null){
                for(int i = 0; i< datas.size(); i++){
                    // Pinyin is filled in before replaceAll, so the entities passed on already
                    // carry it.
                    ClientCustomerRepository.fillPinyin(datas.get(i));
                }
                // An empty list is still passed to replaceAll and forwarded to the listener. The
                // refresh event below is sent only when at least one client arrived.
                ClientCustomerRepository.replaceAll(datas);

                if (listener != null) listener.onResponse(typeCode, message, response);

                if(datas != null && datas.size() > 0) {
                    FinanceSecretApplication.getmApplication().sendRootEvent(new ClientNeedFreshFromBaseDataRootEvent());
                }
            }
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int typeCode, int checkCode, String message, T response) {
        if (listener != null) listener.onResponseCheckFailed(typeCode, checkCode, message, response);
    }

    @Override
    public void onErrorResponse(int typeCode, String message, VolleyError error) {
        if (listener != null) listener.onErrorResponse(typeCode, message, error);
    }

    @Override
    public void onCancelResponse(int typeCode, String message) {
        if (listener != null) listener.onCancelResponse(typeCode, message);
    }
}
