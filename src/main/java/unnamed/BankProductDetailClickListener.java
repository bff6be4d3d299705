/*
 * Handles a tap on a bank product row's icon. It records the row as the adapter's selected
 * position, sends a logged-in request with bankId, userId and user type, and fetches the bank
 * product's details. On response it opens the third-control activity with fragment index 1113, the
 * returned datas under "Product_name" and the adapter's client id. The activity is started through
 * the adapter's fragment with request code 102, so the result comes back to that fragment. With no
 * current user it returns before any request is built.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutSearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BankProductInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

class BankProductDetailClickListener implements View.OnClickListener {

    private ImageView          imageView;
    private int                position;        // 列表中的position

    public BankProductDetailClickListener(SearchProductsAdapter adapter1, ImageView imageView, int position) {
        adapter = adapter1;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before the user check, so selectedPosition changes even when no request follows.
        adapter.selectedPosition = position;
        AccoutSearchProductEntity enity = adapter.products.get(position);
        CommonSender send = new CommonSender();
        UserModel currentUser = FinanceSecretApplication.getmApplication()
                .getJoleControlModel()
                .getCurrentUser();
        // With no logged-in user the tap ends here and no screen opens.
        if (currentUser == null) {
            return;
        }
        Long id = currentUser.getId();
        ViewHelper.getRegisterTypeLabel();
        String describle = RegisterType.CLIENT.getDescrible();
        // The product's productId is sent as the bank id.
        send.put("bankId", enity.productId);
        send.put("userId", id);
        send.put("userType", describle);
        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest<CommonSender>(send);
        // The request's code field carries the device fingerprint from RootApplication.
        request.code = fingerPrint;
        BankProductInfoNetRecevier bean = new BankProductInfoNetRecevier();

        bean.netGetBankProductDetailInfo(adapter.activity,
                request, new NetResopnseImplListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> void onResponse(int httpcode, String message, T t) {
                        // The activity opens on every callback to onResponse; httpcode and message
                        // are not checked here.
                        super.onResponse(httpcode, message, t);
                        Intent intent = new Intent(adapter.activity, FuctionsFinanceSecretThirdControlActivity.class);
                        intent.putExtra(
                                "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                                1113);
                        Bundle bundle = new Bundle();
                        // t is cast to BankProductInfoNetRecevier, so this relies on the request
                        // delivering that receiver type.
                        Serializable serializable = ((BankProductInfoNetRecevier)t).datas;
                        bundle.putSerializable("Product_name", serializable);
                        intent.putExtras(bundle);

                        intent.putExtra("client_id", adapter.clientId);
                        // Request code 102 lets the fragment tell this result apart in its
                        // onActivityResult.
                        adapter.fragment.startActivityForResult(intent, 102);
                    }
                });
    }

    /**
     * Supplies the activity, fragment, client id and product list, and takes the selected
     * position.
     */
    final SearchProductsAdapter adapter;
}
