/*
 * Shows a client record and the system notification about it, and offers two actions: dialing the
 * client's number or sending the client a "become owner" push request. loadMessage reads the
 * client entity and the message from the arguments, under the two public key constants, and fills
 * the views through showDetails. If no entity is passed, only the title is set. The call and
 * request actions then do nothing because of their entity checks. The request button is disabled
 * on the first tap, and the request itself goes out only if a logged-in user with an id-bearing
 * client is present. The server's reply only triggers a toast.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

import unnamed.CommonUtils;
import unnamed.DateFormatter;
import unnamed.ImageDisplayUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 系统通知 会员新客户
 */
public class NotificationDetailsFragment extends GroupFinanceSecretFragment implements View.OnClickListener {
    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;


    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.creat, on = true)
    Button creat;

    @InV(id = R.id.headUri)
    CircleImageView headUri;

    @InV(id = R.id.text_name)
    TextView text_name;


    @InV(id = R.id.text_info)
    TextView text_info;

    @InV(id = R.id.layout_phone, on = true)
    LinearLayout layout_phone;

    @InV(id = R.id.text_time)
    TextView text_time;



    /**
     * Cached across view recreation: each is read from the arguments only while still null.
     */
    private NotReadSystemMsgEntity sysMessage;
    private ClientCustomerEntity entity;
    /**
     * Argument key for the ClientCustomerEntity; callers must store it as a Serializable.
     */
    public static final String Nessary_Params = "NotificationDetailsFragment_Params";
    /**
     * Argument key for the NotReadSystemMsgEntity, also stored as a Serializable.
     */
    public static final String Nessary_Params_Message = "NotReadSystemMsgEntity_Message";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.group_finance_secret_new_customer, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view);
        loadMessage();
    }

    private void loadMessage() {
        // The title is set before the entity check, so it shows even when no details do.
        title.setText(getResources().getString(R.string.text_title_000));

        if (entity == null)
            entity = (ClientCustomerEntity) getArguments().getSerializable(Nessary_Params);
        // Without an entity the views keep their layout defaults and showDetails is skipped.
        if (entity == null) return;

        if (sysMessage == null)
            sysMessage = (NotReadSystemMsgEntity) getArguments().getSerializable(Nessary_Params_Message);
        showDetails();
    }

    private void showDetails() {
        // Made visible here, so the avatar only appears when details are actually shown.
        headUri.setVisibility(View.VISIBLE);
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        application.getCurrentPlatform();
        ViewHelper.setText(text_name, entity.fullName);
        // Falls back to the default_head image for the client's avatar.
        ImageDisplayUtils.displayImageOrPlaceholder(entity.clientPicUrl, headUri, R.mipmap.default_head);
        ViewHelper.setText(text_info, sysMessage.messageContent);
        // When the receive time is null, text_time keeps whatever the layout set.
        if (sysMessage.deviceReceivesTime != null) {
            text_time.setText(DateFormatter.formatTime(sysMessage.deviceReceivesTime));
        }

    }


    @Override
    public boolean shouldCheckLogin() {
        return true;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.profole_return) {
            getActivity().finish();
        } else if (viewId == R.id.creat) {
            // The background and enabled state change before the request is built, so repeated
            // taps send at most one request per view. The button stays disabled even if
            // sendBecomeOwnerPush returns early.
            if (entity != null) {
                creat.setBackgroundResource(R.mipmap.ls_09);
                creat.setEnabled(false);
                sendBecomeOwnerPush(entity);
            }
        } else if (viewId == R.id.layout_phone) {
            callClient();
        }
    }

    private void callClient() {
        if (entity != null) {
            // An empty mobile number shows a toast and opens no dialer.
            if (!CommonUtils.isNotEmpty(entity.getMobile())) {
                toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.group_no_phone));
                return;
            }
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + entity.getMobile()));
                startActivity(intent);
            } catch (Throwable e) {
                toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.group_intent_can_not_parse));
            }
        }
    }


    private void sendBecomeOwnerPush(ClientCustomerEntity item) {
        JoleControlModel joleModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        // Returns silently when there is no role model or the role is UNLOGIN, so no request and
        // no toast follow.
        if (joleModel == null || joleModel.jole == JoleControlModel.Jole.UNLOGIN) {
            return;
        }
        UserModel userModel = joleModel.getCurrentUser();
        if (userModel == null) return;
        if (item == null || item.id == null) return;
        // Uses loginName as the sender name when fullName is null.
        String description = userModel.fullName == null ? userModel.loginName : userModel.fullName;
        String userType = ViewHelper.getUserType();
        CommonSender sender = new CommonSender();
        sender.setParam("userId", userModel.id);
        // String concatenation turns a null value into the text "null" instead of omitting the
        // parameter.
        sender.setParam("userType", "" + userType);
        sender.setParam("userName", "" + description);
        sender.setParam("reseiveUserId", "" + item.id);
        sender.setParam("reseiveUserType", "" + RegisterType.CLIENT.getDescrible());
        sender.setParam("type", "" + PushType.BecomeOwner.getType());
        // The device fingerprint is attached as the request code.
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest req = new BeanLoginedRequest(sender);
        req.code = code;

        EmptyCommonLoginedNetRecevier reveiver = new EmptyCommonLoginedNetRecevier();
        reveiver.netGetGeneralPushMessage(rootActivity, req, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int statusCode, String code, T result) {
                // Toasts on any response, whatever the status code, with a message saying the
                // request was sent and is waiting for the client to agree.
                toast(rootActivity, "已发送添加请求，等待客户同意");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
