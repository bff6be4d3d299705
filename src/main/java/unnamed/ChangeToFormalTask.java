/*
 * Asks the server to make one client formal and, when the server answers, applies the change to
 * the local store. run() sends clientId and userId in a fingerprint-stamped BeanLoginedRequest
 * through ClientCustomerNetRecevier, with this object as the callback. On success the stored
 * entity gets the fixed prospect string and is passed to deleteClientLocal.
 * ClientOneHasChangeRootEvent is then broadcast for the client before the caller's listener is
 * told. Check-failed, error and cancel callbacks are only forwarded.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

/**
 * The Runnable side starts the request, and the NetResopnseListener side receives its result.
 */
public class ChangeToFormalTask implements NetResopnseListener, Runnable {

    Context context;
    Long userId;
    Long clientId;
    boolean showDialog = true;
    /**
     * Optional; every callback checks it for null.
     */
    NetResopnseListener listener;

    public ChangeToFormalTask(Context context, Long userId, Long clientId, NetResopnseListener listener, boolean showDialog) {
        this.context = context;
        this.userId = userId;
        this.clientId = clientId;
        this.listener = listener;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {
        sendChangeRequest();
    }

    private void sendChangeRequest() {
        CommonSender sender = new CommonSender();
        sender.setParam("clientId", clientId);
        sender.setParam("userId", userId);

        // The fingerprint goes into request.code, as in the add, list and delete tasks.
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest(sender);
        request.code = code;

        ClientCustomerNetRecevier recevier = new ClientCustomerNetRecevier();
        // Asynchronous; onResponse or one of the failure callbacks of this object runs later.
        recevier.netGetChangeClientToFormal(context, request, this);
    }

    @Override
    public <T> void onResponse(int typeCode, String message, T response) {
        // Runs on any onResponse without checking typeCode. A client that is not in the store has
        // no local copy to update. The local update and ClientOneHasChangeRootEvent happen before
        // the listener is called.
        ClientCustomerEntity client = ClientCustomerManager.getInstance().findById(userId, clientId);
        // This is the same prospect string that MarkClientFormalTask writes.
        if (client != null) client.prospect = "\u6b63\u5f0f\u5ba2\u6237";
        ClientCustomerManager.getInstance().deleteClientLocal(client);
        FinanceSecretApplication.getRootApplication().sendRootEvent(new ClientOneHasChangeRootEvent(clientId));

        if (listener != null) listener.onResponse(typeCode, message, response);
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
