/*
 * Fetches the signed-in user's chat contact list from the server and stores it in the local
 * EaseUser store. run builds a request from the current user's id and registration-type label,
 * stamps it with the device fingerprint, and hands it to ChatContactUserNetRecevier with this
 * object as the listener, so the result comes back through onResponse. Nothing is sent when no
 * user is signed in.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.ChatContactUserNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

public class ContactsLoader extends NetResopnseImplListener implements Runnable {

    @Override
    public void run() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        JoleControlModel joleControlModel = application.getJoleControlModel();
        UserModel currentUser = joleControlModel.getCurrentUser();

        if (currentUser == null) {
            return;
        }

        Long userId = currentUser.getId();

        final String userType = ViewHelper.getRegisterTypeLabel();

        CommonSender bsender = new CommonSender();
        bsender.put("userId", userId);
        bsender.put("userType", userType);

        final String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> bBeanLoginedRequest = new
                BeanLoginedRequest<CommonSender>(bsender);
        // The fingerprint travels in the request's code field, next to the userId and userType
        // payload.
        bBeanLoginedRequest.code = code;
        ChatContactUserNetRecevier recevier = new ChatContactUserNetRecevier();
        recevier.netGetContactMsgList(application, bBeanLoginedRequest, this);
    }

    @Override
    public <T> void onResponse(int reqid, final String code, T o) {
        super.onResponse(reqid, code, o);
        // Only the contact-list reply is handled: the payload must be a ChatContactUserNetRecevier
        // and reqid must equal requestGetContactMsgList. A null or empty datas list leaves the
        // stored contacts untouched.
        if (o instanceof ChatContactUserNetRecevier) {
            final ChatContactUserNetRecevier chatContactUserNetRecevier = (ChatContactUserNetRecevier) o;

            if (reqid == ChatContactUserNetRecevier.requestGetContactMsgList) {
                if (chatContactUserNetRecevier != null) {
                    if (chatContactUserNetRecevier.datas != null && chatContactUserNetRecevier.datas.size() > 0) {
                        EaseUser.saveUsers(chatContactUserNetRecevier.datas);
                    }
                }
            }
        }
    }

    /**
     * Errors only reach the base class, so nothing is stored and no retry is made.
     */
    @Override
    public void onErrorResponse(int reqid, String errmsg, VolleyError error) {
        super.onErrorResponse(reqid, errmsg, error);
    }
}
