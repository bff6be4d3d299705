/*
 * Deletes one client on the server and, on success, from the local store. sendDelete checks login
 * and sends clientId and userId in a fingerprint-stamped request, with or without a dialog. An
 * inner listener handles the reply: on a delete success it removes the local client, broadcasts
 * ClientOneHasChangeRootEvent, and then forwards the response. The inner listener overrides only
 * onResponse, so no other outcome is passed to the caller's listener by code here.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class DeleteClientTask implements Runnable {

    Context context;
    Long userId;
    Long clientId;
    boolean showDialog;
    NetResopnseListener listener;

    public DeleteClientTask(Context context, Long userId, Long clientId, NetResopnseListener listener, boolean showDialog) {
        this.context = context;
        this.userId = userId;
        this.clientId = clientId;
        this.listener = listener;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {
        sendDelete();
    }

    public void sendDelete() {
        // If no planner is logged in, nothing is sent and the listener is never called.
        if (!ClientCustomerManager.isPlannerLoggedIn()) {
            return;
        }

        CommonSender sender = new CommonSender();
        sender.setParam("clientId", clientId);
        sender.setParam("userId", userId);

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest(sender);
        request.code = code;

        ClientCustomerNetRecevier recevier = new ClientCustomerNetRecevier();
        NetResopnseImplListener myListener = new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int typeCode, String message, T response) {
                // The local copy is removed only when the response is a ClientCustomerNetRecevier
                // and the typeCode is the delete code. Any other response is forwarded without
                // touching local data.
                if (response instanceof ClientCustomerNetRecevier) {
                    // 102: client deleted successfully
                    if (typeCode == ClientCustomerNetRecevier.requestGetDeleteClient) {
                        ClientCustomerManager.getInstance().deleteLocalClient(userId, clientId);
                        FinanceSecretApplication.getRootApplication().sendRootEvent( new ClientOneHasChangeRootEvent(clientId));
                    }
                }
                // Called for every onResponse, after the local removal when one happened.
                listener.onResponse(typeCode, message, response);
            }
        };

        if (showDialog) {
            recevier.netGetDialogDeleteClient(context, request, myListener);
        } else {
            recevier.netGetDeleteClient(context, request, myListener);
        }
    }

}
