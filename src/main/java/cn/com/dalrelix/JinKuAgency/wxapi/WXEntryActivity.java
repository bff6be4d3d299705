/*
 * Supplies the app-specific hooks for the inherited WeChat entry screen. It builds the WeChat API
 * object from the app id kept on the application instance. It sends an incoming WeChat request to
 * the guide screen in a new task, and starts the tab screen when the return action runs.
 */
package cn.com.dalrelix.JinKuAgency.wxapi;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretApplication;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretGuideActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.share.WXCommonEntryActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WXCommonEntryActivity implements View.OnClickListener, IWXAPIEventHandler{
    @Override
    public void doWxForUs(BaseReq req) {
          try
            {
              // Any failure while starting the guide screen is caught and dropped, so this
              // callback never throws.
              Intent redirectIntent = new Intent(this, GroupFinanceSecretGuideActivity.class);
              redirectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(redirectIntent);
            }catch(Exception e){
          }
    }

    @Override
    public IWXAPI getIWXAPI() {
        // A new API object is created on each call, using the app id read from the application
        // singleton.
        return WXAPIFactory.createWXAPI(this, GroupFinanceSecretApplication.getInstance().wxAppId, false);  
    }

    @Override
    public void doReturnAction() {
        //TODO 针对不同的返回逻辑在这里处理,比如：  
        //  返回来源页？回到首页？等等
        Intent tabsIntent = new Intent(WXEntryActivity.this, GroupFinanceSecretTabActivity.class);
        startActivity(tabsIntent);
    }

}
