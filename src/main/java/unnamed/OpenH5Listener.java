/*
 * Advertisement click listener: it turns on the start activity's wait state and opens
 * CommonH5Activity with an H5Bean holding the ad's title and link.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.start.FinanceSecretStartActivity;

class OpenH5Listener implements View.OnClickListener {
    final StartPageHandler handler;

    OpenH5Listener(StartPageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        FinanceSecretStartActivity.setWaitViewAdv(handler.activity, true);
        H5Bean h5Bean = new H5Bean();
        h5Bean.title = FinanceSecretStartActivity.getAppActivityEntity(handler.activity).getTitle();
        h5Bean.url = FinanceSecretStartActivity.getAppActivityEntity(handler.activity).getLinkUrl();
        // The intent is built from rootActivity but started from activity itself.
        handler.activity.startActivity(new Intent(handler.activity.rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
    }
}
