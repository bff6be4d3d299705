/*
 * RootEvent carrying a comin string and a JoleControlModel that also serves as its own
 * LoginCallback. Each construction starts a new thread running EasemobLoginCallback with this
 * instance as the callback. onSuccess asks the SystemMsgManager singleton to requestSync, while
 * onError and onProgress do nothing.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import unnamed.EasemobLoginCallback;
import unnamed.LoginCallback;
import unnamed.SystemMsgManager;

public class LoginRootEvent implements RootEvent, LoginCallback {
    public String comin;
    public JoleControlModel joleModel;

    public LoginRootEvent(String comin, JoleControlModel joleModel) {
        this.comin = comin;
        this.joleModel = joleModel;
        new Thread(new EasemobLoginCallback(this)).start();
    }

    @Override
    public void onSuccess() {
        SystemMsgManager.getInstance().requestSync();
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onProgress(int code, String message) {

    }
}
