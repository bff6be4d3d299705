/*
 * Supplies the return action for the inherited QQ share entry screen: it starts the tab screen
 * activity from this activity whenever that action runs.
 */
package cn.com.dalrelix.JinKuAgency.wxapi;

import android.content.Intent;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.share.QQCommonEntryActivity;

public class QQEntryActivity extends QQCommonEntryActivity {
    @Override
    public void doReturnAction() {
        //TODO 针对不同的返回逻辑在这里处理,比如：  
        //  返回来源页？回到首页？等等
        Intent tabsIntent = new Intent(QQEntryActivity.this, GroupFinanceSecretTabActivity.class);
        startActivity(tabsIntent);
    }
}
