/*
 * Sends one create-client request built from a ClientCustomerEntity, then passes the outcome to an
 * optional caller listener. run() copies the entity's fields into a CommonSender parameter map. It
 * wraps the map in a BeanLoginedRequest stamped with the device fingerprint and hands it to
 * ClientCustomerAddNetRecevier, with this object as the callback. On success it first broadcasts
 * ClientNeedFreshFromNetRootEvent and then forwards the response. Check-failed, error and cancel
 * callbacks are only forwarded.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerAddNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientNeedFreshFromNetRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

import com.android.volley.VolleyError;

import java.util.Date;

/**
 * Serves both as the Runnable that starts the request and as the network callback, so each
 * instance handles one add operation.
 */
public class AddClientTask implements NetResopnseListener, Runnable{

    Context context;
    Long userId;
    /**
     * Every value sent comes from this entity, and the task only reads it.
     */
    private ClientCustomerEntity client;
    boolean showDialog = true;
    /**
     * May be null; every callback checks it before forwarding.
     */
    NetResopnseListener listener;

    public AddClientTask(Context context, Long userId, ClientCustomerEntity client, NetResopnseListener listener ,boolean showDialog) {
        this.context = context;
        this.userId = userId;
        this.client = client;
        this.listener = listener;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {
        sendAddRequest();
    }

    /**
     * Name and pinyin default to empty strings, so both keys are always sent. For example, a
     * client whose fullName is null goes out with fullName "" and clientPinyin "".
     */
    private void sendAddRequest() {

        String clientPinyin = "";
        String fullName = "";

        if(client.fullName!=null&&!"".equals(client.fullName)){
            clientPinyin = ToPinYin.getFullPinYin(client.fullName);
            fullName = client.fullName;
        }

        // The fingerprint is stored in request.code below, as in the other client tasks.
        String code = RootApplication.getFingerPrint();
        CommonSender sender = new CommonSender();
        sender.setParam("userId", userId);

        sender.setParam("fullName", fullName);
        sender.setParam("gender", client.gender);
        sender.setParam("citizenID", client.citizenID);
        sender.setParam("birthplace", client.birthplace);
        sender.setParam("maritalStatus", client.maritalStatus);
        sender.setParam("title", client.title);
        // Optional fields such as birthday are added only when non-null, so a missing value leaves
        // the key out. Fields set without a check, such as gender, are sent as they are.
        if(client.birthday != null)
            sender.setParam("birthday", client.birthday);

        // Every new client is created with the prospect text from the portenil_customers string
        // resource, whatever the entity holds. convertDate is set to the device's current time.
        sender.setParam("prospect", RootApplication.getRootApplication().getResources().getString(R.string.portenil_customers));
        sender.setParam("convertDate", new Date());
        sender.setParam("homePhone", client.homePhone);
        sender.setParam("mobile", client.mobile);
        sender.setParam("correspondenceAddress", client.correspondenceAddress);
        sender.setParam("email", client.email);
        sender.setParam("biography", client.biography);
        sender.setParam("productInterest", client.productInterest);
        sender.setParam("workDetails", client.workDetails);
        sender.setParam("wealthSource", client.wealthSource);
        sender.setParam("clientPinyin", clientPinyin);
        // The picture URL is always sent empty when a client is created.
        sender.setParam("clientPicUrl", "");

        if(client.companyId != null)
            sender.setParam("companyId", client.companyId);
        if(client.yearIncome != null)
            sender.setParam("yearIncome", client.yearIncome);
        if(client.accessedDate != null)
            sender.setParam("accessedDate", client.accessedDate);
        if(client.referenceAssets != null)
            sender.setParam("referenceAssets", client.referenceAssets);
        if(client.riskProfile != null)
            sender.setParam("riskProfile", client.riskProfile);

        BeanLoginedRequest request = new BeanLoginedRequest(sender);
        request.code = code;

        ClientCustomerAddNetRecevier recevier = new ClientCustomerAddNetRecevier();
        // The call is asynchronous; its result comes back through this object's callbacks.
        recevier.netGetAddClient(context,request, this);
    }

    @Override
    public <T> void onResponse(int typeCode, String message, T response) {
        // The refresh event is sent for every successful response, whatever its typeCode, and
        // before the listener runs.
        FinanceSecretApplication.getRootApplication().sendRootEvent(new ClientNeedFreshFromNetRootEvent());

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
