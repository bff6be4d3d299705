/*
 * Asks WeChat for login authorization. Confirming creates and registers a WeChat API object with
 * the app id from the application, checks that the WeChat client is installed, and sends a
 * SendAuth request. The screen closes when a WxAuthorSuccessEvent arrives through the root event
 * handler.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.WxAuthorSuccessEvent;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

import unnamed.ApiIdProvider;

public class AuthorizationPagerActivity extends CommonFinanceSecretActivity implements View.OnClickListener {

    private TextView tvConfirm;
    private ImageView ivLogo;

    /**
     * Created again on every confirm tap.
     */
    private IWXAPI iwxapi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_pager);
        showTitle("微信授权");
    }


    @Override
    public void initView() {
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
    }

    @Override
    public void initData() {
        // The logo depends only on whether a planner account is logged in.
        if (isPlannerLogin()) {
            ivLogo.setImageResource(R.drawable.ic_launcher_advisor);
        } else {
            ivLogo.setImageResource(R.drawable.ic_launcher_person);
        }
    }

    @Override
    public void initListeners() {
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        initRefreshView();
    }

    private void initRefreshView() {

        // The application object must implement ApiIdProvider, otherwise this cast throws.
        String appId = ((ApiIdProvider) FinanceSecretApplication.getmApplication()).getWxApiId();
        iwxapi = WXAPIFactory.createWXAPI(this, appId, true);
        iwxapi.registerApp(appId);

        //检测是否安装微信
        if (!iwxapi.isWXAppInstalled()) {
            toast(rootActivity, "未检测到微信客户端");
            // Nothing is sent when the client is missing; the user sees only the toast.
            return;
        }

        final SendAuth.Req sendAuth = new SendAuth.Req();
        sendAuth.scope = "snsapi_userinfo,/sns/oauth2/refresh_token";
        // The state is a random value from 0 up to Integer.MAX_VALUE - 1, sent as a decimal
        // string.
        sendAuth.state = new SecureRandom().nextInt(Integer.MAX_VALUE) + "";
        iwxapi.sendReq(sendAuth);
    }

    @Override
    public void onEventMainThread(RootEvent rootEvent) {
        super.onEventMainThread(rootEvent);

        if (rootEvent instanceof WxAuthorSuccessEvent) {
            finish();
            // Passing zero for both animation resources removes the closing transition.
            overridePendingTransition(0, 0);
        }
    }
}
