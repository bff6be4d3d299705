/*
 * Requests extra fund details on an AsyncTask background thread and publishes the result as an
 * application-wide event instead of returning it. The request carries the product's fund id, the
 * current user's id (or -1 when nobody is signed in) and a registration-type label, stamped with
 * the device fingerprint. doInBackground only starts the call and returns null. When the reply has
 * data, the anonymous listener posts a LoadCProductInfoExtraRootEvent tagged with this class's
 * name. onPreExecute and onPostExecute add nothing to the base behaviour.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoadCProductInfoExtraRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductDetailsNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class FundDetailLoadTask extends AsyncTask<Void, Void, Void> {


    /**
     * Holds the Activity given to the constructor; the network call needs it.
     */
    protected Context context;
    /**
     * Only awbFundID is read from it, for the request and the log line.
     */
    ProductInfoEntity productInfo;

    public FundDetailLoadTask(Activity activity, ProductInfoEntity productInfo) {
        this.context = activity;
        this.productInfo = productInfo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The task ends as soon as the request is handed off. The result comes later through the
        // listener, not through onPostExecute.
        requestFundDetail();

        return null;
    }

    public void requestFundDetail() {
        // -1 is sent as the user id when getCurrentUser returns null.
        Long userId = (long) (-1);
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (null != user)
            userId = user.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender commonSender = new CommonSender();
        commonSender.put("fundId", productInfo.awbFundID);
        // Logs the fund id under the tag "fundId".
        Log.d("fundId", productInfo.awbFundID);
        commonSender.put("userId", userId);
        commonSender.put("userType", userType);
        String fingerPrint = RootApplication.getFingerPrint();
        BeanRequest beanLoginedRequest = new BeanRequest(commonSender);
        beanLoginedRequest.code = fingerPrint;
        CollectProductDetailsNetRecevier collectProductDetailsNetRecevier = new CollectProductDetailsNetRecevier();

        collectProductDetailsNetRecevier.netGetFundDetailInfo(context, beanLoginedRequest, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int code, String message, T data) {
                // Only a fund-detail reply of the expected type with non-null data produces an
                // event; anything else is dropped without a callback.
                if (code == CollectProductDetailsNetRecevier.requestGetFundDetailInfo && data instanceof CollectProductDetailsNetRecevier) {
                    CollectProductDetailsNetRecevier productDetailsNetRecevier = ((CollectProductDetailsNetRecevier) data);
                    if (productDetailsNetRecevier.datas != null) {
                        // The class name is the event's source tag, which lets subscribers tell
                        // this loader's events from others.
                        FinanceSecretApplication.getmApplication().sendRootEvent(new LoadCProductInfoExtraRootEvent(FundDetailLoadTask.class.getCanonicalName(), productDetailsNetRecevier.datas));
                    }
                }
            }
        });
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
