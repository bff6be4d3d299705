/*
 * Logs the signed-in user into the Easemob (Hyphenate) chat SDK and, on success, prepares the
 * local chat state. run reads the application, role model and current user into fields, checks the
 * session, then calls loginEasemob. The same object is passed to EMClient as the EMCallBack, so
 * onSuccess and onError both rely on the fields that run filled in. Results go to an optional
 * LoginCallback before the role model is marked logged in or out.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;

import com.zalnetix.sdk.log.logging.LogFactory;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class EasemobLoginCallback implements EMCallBack, Runnable {

    /**
     * May be null, as EasemobLogoutTask passes it; every forward checks it first.
     */
    private LoginCallback callback;

    private FinanceSecretApplication application = null;

    UserModel currentUser;
    JoleControlModel joleControlModel;


    public EasemobLoginCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        // Any exception during the checks or the login call is caught here, so run ends without
        // telling the callback.
        try {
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

            // A role still marked unlogged is an expected state, so this return writes no log
            // line.
            if (joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
                return;
            }

            currentUser = joleControlModel.getCurrentUser();

            if (currentUser == null) {
                LogFactory.getLog(getClass()).error("UserModel is null");
                return;
            }

            // An invalid session ends the attempt before any SDK call.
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

            loginEasemob(joleControlModel);
        }catch (Exception e){
        }
    }

    private void loginEasemob(JoleControlModel joleControlModel) {
        // If the SDK already holds a session whose user matches currentUser.easemobId (ignoring
        // case), onSuccess runs at once with no network login. If the user differs, a logout task
        // starts on a new thread and this returns without telling the callback. That task is built
        // with the no-argument constructor, so its logout carries no callback.
        if (EMClient.getInstance().isLoggedInBefore()) {
            if (!EMClient.getInstance().getCurrentUser().equalsIgnoreCase(currentUser.easemobId)) {
                LogFactory.getLog(getClass()).error("用户已经登录:但登录用户实体与系统对应实体不一致");
                new Thread(new EasemobLogoutTask()).start();
                return;
            } else {
                LogFactory.getLog(getClass()).error("用户已经登录");
                onSuccess();
                return;
            }
        }

        if (currentUser.easemobId == null || currentUser.easemobPassword == null) {
            LogFactory.getLog(getClass()).error("用户密码或id为空，请仔细注意相关内容，这里会直接奔溃");
        }

        // Credentials come from a fresh getCurrentUser call rather than the field read in run. The
        // SDK reports the outcome to this object's onSuccess or onError.
        UserModel currentUser = joleControlModel.getCurrentUser();
        EMClient.getInstance().login(currentUser.easemobId, currentUser.easemobPassword, this);
    }

    @Override
    public void onError(int error, String msg) {
        if (callback != null) {
            callback.onError(error, msg);
        }

        // Reads the application field, so this assumes run has already set it.
        JoleControlModel joleControlModel = application.getJoleControlModel();

        if (joleControlModel == null) {
            LogFactory.getLog(getClass()).error("用户角色 is null");
            return;
        }

        joleControlModel.setOutEasemobLogined();
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }

        // joleControlModel and currentUser are the fields set by run, so this path assumes run got
        // past its checks.
        joleControlModel.setEasemobLogined();

        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();

        //更新当前用户的昵称
        EMClient.getInstance().updateCurrentUserNick(currentUser.fullName);

        //保存环信相关的通讯录至环信数据库
        ContactsLoader contactsLoader = new ContactsLoader();
        // run is called directly, so the contact request starts on whichever thread delivered
        // onSuccess.
        contactsLoader.run();
    }


}
