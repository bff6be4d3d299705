/*
 * Logs the current user out of the Easemob chat SDK. The constructor captures the application,
 * role model and current user, logging and stopping at the first one missing. run repeats those
 * checks after a session check and then calls logout2. Without the retry flag, logout is requested
 * with no callback. With it, this object is the EMCallBack: success starts a fresh
 * EasemobLoginCallback thread, and failure broadcasts a LoginOutTimeRootEvent.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.event.LoginOutTimeRootEvent;

import com.zalnetix.sdk.log.logging.LogFactory;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class EasemobLogoutTask implements EMCallBack, Runnable {

    private FinanceSecretApplication application = null;
    /**
     * Set only through the boolean constructor; when true, the SDK reports back to this object.
     */
    private boolean retryOnFailure = false;
    /**
     * Static, so attempts add up across every instance in the process; nothing shown resets it.
     */
    private static int retryCount = 0;

    UserModel currentUser;
    JoleControlModel joleControlModel;

    /**
     * An early return leaves the later fields null; run checks them again before acting.
     */
    public EasemobLogoutTask() {
        application = FinanceSecretApplication.getmApplication();

        if (application == null) {
            LogFactory.getLog(getClass()).error("application is null");
            return;
        }

        joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();


        if (joleControlModel == null) {
            LogFactory.getLog(getClass()).error("用户角色 is null");
            return;
        }

        if (joleControlModel.jole == null) {
            LogFactory.getLog(getClass()).error("joleControlModel.jole is null");
            return;
        }

        if (joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
            LogFactory.getLog(getClass()).error("joleControlModel.jole==Jole.UNLOGIN is error");
            return;
        }

        currentUser = joleControlModel.getCurrentUser();

        if (currentUser == null) {
            LogFactory.getLog(getClass()).error("UserModel is null");
            return;
        }
    }

    public EasemobLogoutTask(boolean toLoginPage) {
        this();
        // Applied after the no-argument constructor has finished its checks.
        retryOnFailure = toLoginPage;
    }

    @Override
    public void run() {
        try {
            if (!SessionChecker.isSessionValid(application)) {
                return;
            }

            if (application == null) {
                LogFactory.getLog(getClass()).error("application is null");
                return;
            }

            if (joleControlModel == null) {
                LogFactory.getLog(getClass()).error("用户角色 is null");
                return;
            }

            if (joleControlModel.jole == null) {
                LogFactory.getLog(getClass()).error("joleControlModel.jole is null");
                return;
            }

            if (joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
                LogFactory.getLog(getClass()).error("joleControlModel.jole==Jole.UNLOGIN is error");
                return;
            }

            if (currentUser == null) {
                LogFactory.getLog(getClass()).error("UserModel is null");
                return;
            }

            logout2(joleControlModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logout2(JoleControlModel joleControlModel) {
        if (retryOnFailure) {
            // A logout is sent while the counter is 0 through 10, which gives eleven attempts in
            // all. From the twelfth call on, onError fires with code 1 and the SDK is not called.
            if (retryCount <= 10) {
                EMClient.getInstance().logout(true, this);
                retryCount++;
            } else {
                onError(1, "10次尝试机会已用完");
            }
        } else {
            // No callback is passed, so onSuccess and onError are not called on this path.
            EMClient.getInstance().logout(true);
        }
    }

    @Override
    public void onError(int code, String error) {
        ChimoLogger.log("onError() called with: code = [" + code + "], error = [" + error + "]");

        // Every error, including the used-up-attempts case, ends in a LoginOutTimeRootEvent tagged
        // with NetUtil's canonical name.
        FinanceSecretApplication.getmApplication().sendRootEvent(new LoginOutTimeRootEvent(NetUtil.class.getCanonicalName()));
    }

    @Override
    public void onProgress(int progress, String status) {
        ChimoLogger.log("onProgress() called with: progress = [" + progress + "], status = [" + status + "]");
    }

    @Override
    public void onSuccess() {
        ChimoLogger.log("onSuccess");

        // After a successful logout, a new login starts on its own thread with no LoginCallback.
        new Thread(new EasemobLoginCallback(null)).start();
    }
}
