/*
 * Marks one message as read on the server and notifies a NetResultListener once the server
 * replies. readMessage stores the listener, then sends a logged-in request that carries only the
 * message id and the device fingerprint; this object receives the reply. If nobody is signed in,
 * no request is sent and the listener is never called. A matching reply calls onNetResult with
 * this class's canonical name as the source tag.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class MessageReadListener extends NetResopnseImplListener {
        Context context;
        NetResultListener resultListener;
        String messageId;

        public MessageReadListener(Context context, String messageId) {
            this.context = context;
            this.messageId = messageId;
        }

        public void readMessage(NetResultListener resultListener) {
            // Stored before sending, because the reply reaches the listener only through this
            // field.
            this.resultListener = resultListener;

            sendReadRequest();
        }

        private void sendReadRequest() {
            UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
            // Without a signed-in user the call ends here, and resultListener is never notified.
            if (currentUser == null)
                return;

            CommonSender commonSender = new CommonSender();
            commonSender.put("messageId", messageId);

            String fingerPrint = RootApplication.getFingerPrint();
            // A BeanLoginedRequest is used here, where the other loaders build a plain
            // BeanRequest.
            BeanLoginedRequest beanLoginedRequest = new BeanLoginedRequest(commonSender);
            beanLoginedRequest.code = fingerPrint;
            EmptyCommonLoginedNetRecevier netRecevier = new EmptyCommonLoginedNetRecevier();
            netRecevier.netReadMessage(context, beanLoginedRequest, this);
        }

        @Override
        public <T> void onResponse(int code, String message, T data) {
            super.onResponse(code, message, data);
            // Only a read-message reply of the expected payload type triggers the notification;
            // the payload itself is not read.
            if (code == EmptyCommonLoginedNetRecevier.requestReadMessage && data instanceof EmptyCommonLoginedNetRecevier) {
                if (resultListener != null)
                    resultListener.onNetResult(MessageReadListener.class.getCanonicalName());
            }
        }
    }
