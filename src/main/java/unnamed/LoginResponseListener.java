/*
 * Completes a sign-in when the login reply arrives. It saves the user, builds the role model for
 * the current platform, opens that platform's main screen and posts a login event. Work happens
 * only for the login request code and only when the reply carries both user data and a non-empty
 * token; otherwise it returns without any change. Once the role model is installed, a location
 * upload is submitted, and on the requester platform two reports cached in preferences are sent
 * again under the new user's id. A cancelled or failed login reopens LoginActivity with the saved
 * transmission, if one was given.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.LoginRememberEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CommitClientReviewsAnswersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.LoginRememberEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.trans.LoginTransmission;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;
import com.zalnetix.sdk.log.logging.LogFactory;

import de.greenrobot.dao.db.DaoSession;

public class LoginResponseListener extends NetResopnseImplListener {
    String loginName = "";
    String loginPassword = "";
    /**
     * Decides in saveUser whether loginRemember is kept or the remembered login is erased.
     */
    boolean rememberMe = false;
    Activity activity;
    LoginRememberEntity loginRemember;
    /**
     * Attached to the LoginActivity intent on cancel or error; when it is null, no screen is
     * reopened.
     */
    LoginTransmission transmission;

    public LoginResponseListener(Activity activity, String loginName, String loginPassword, LoginRememberEntity loginRemember, LoginTransmission transmission, boolean rememberMe) {
        this.activity = activity;
        this.loginName = loginName;
        this.loginPassword = loginPassword;
        this.loginRemember = loginRemember;
        this.rememberMe = rememberMe;
        this.transmission = transmission;
    }

    @Override
    public <T> void onResponse(int code, String message, T data) {
        // Replies with any other request code are ignored here, including the two report requests
        // this listener sends itself.
        if (code == UserLoginedNetRecevier.requestGetUserLogin) {
            handleLoginResponse(code, message, data);
        }

    }

    /**
     * Checks the type and code again on its own, so a direct call with any other reply does
     * nothing.
     */
    public <T> void handleLoginResponse(int code, String message, T data) {
        try {
            if (data instanceof UserLoginedNetRecevier && code == UserLoginedNetRecevier.requestGetUserLogin) {

                String lName1 = this.loginName;
                String loginPassword = this.loginPassword;

                UserLoginedNetRecevier loginedResopne = (UserLoginedNetRecevier) data;
                UserModel loginUser = loginedResopne.datas;

                // When datas is null or the token is null or empty, nothing is saved and no state
                // changes.
                if (loginedResopne.datas == null) {
                    return;
                }

                if (loginedResopne.getToken() == null || "".equals(loginedResopne.getToken())) {
                    // 没成功办理
                    return;
                }

                // The typed name, the password and the token are copied onto the server's user
                // object before saving, so the stored record carries all three.
                loginUser.loginName = lName1;
                loginUser.loginPassword = loginPassword;
                loginUser.token = loginedResopne.getToken();

                // 保持登录记录
                saveUser(loginUser);

                // 检查到底是什么平台
                CurrentPlatformModel model = FinanceSecretApplication.getmApplication().getCurrentPlatform();
                // Only the two known platforms continue. Any other value returns after the user
                // was already saved, and the previous role model stays in place.
                JoleControlModel jole;
                if (model == CurrentPlatformModel.FinancialPlanner) {
                    jole = new JoleControlModel(JoleControlModel.Jole.FinancialPlanner);
                } else if (model == CurrentPlatformModel.FinancialRequirePerson) {
                    jole = new JoleControlModel(JoleControlModel.Jole.FinancialRequirePerson);
                } else {
                    return;
                }

                jole.setCurrentUser(loginUser);
                jole.getCurrentUser().token = loginedResopne.getToken();

                // Must be installed before the reports below are sent, because both read the
                // current user from this model.
                FinanceSecretApplication.getmApplication().setJoleControlModel(jole);

                // The target screens are loaded by class name. If a class is missing,
                // ClassNotFoundException is logged and the login event is skipped.
                try {
                    if (model == CurrentPlatformModel.FinancialPlanner) {
                        activity.startActivity(new Intent(activity, Class.forName("cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity")));
                    } else if (model == CurrentPlatformModel.FinancialRequirePerson) {
                        activity.startActivity(new Intent(activity, Class.forName("cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity")));
                    }

                    // Posted after the screen is started; subscribers get the new role model as
                    // the payload.
                    FinanceSecretApplication.mApplication.sendRootEvent(new LoginRootEvent(
                            LoginActivity.class.getCanonicalName(), jole));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    LogFactory.getLog(
                            getClass()).error(e.getMessage(), e);
                } finally {
                    // Runs in finally, so the location upload and the reports go out even when the
                    // screen class could not be found.
                    RootApplication.getRootApplication().getExecuter().submit(new UploadLocationTask());
                    // The platform is read again here instead of reusing model; both come from the
                    // same getter.
                    if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson) {
                        requestFinancialHealthReport();
                        requestRiskQuestionReport();
                    }
                }

            }
        } catch (Throwable throwable) {
            // Any error in the whole sequence is printed and swallowed, so the network layer never
            // sees it.
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCancelResponse(int code, String message) {
        super.onCancelResponse(code, message);

        // A cancelled login request returns to the login screen only when transmission is set;
        // other request codes are left to the base class.
        if (code == UserLoginedNetRecevier.requestGetUserLogin) {
            if (transmission != null) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra(LoginActivity.Login_Optional_Condition, transmission);

                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onErrorResponse(int code, String message, VolleyError error) {
        super.onErrorResponse(code, message, error);
        // Handled the same way as a cancel: a failed login reopens LoginActivity with the
        // transmission.
        if (code == UserLoginedNetRecevier.requestGetUserLogin) {
            if (transmission != null) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra(LoginActivity.Login_Optional_Condition, transmission);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Opens a DAO session, adds the user through daoAddAndDelete, then rewrites the remember
     * table. The table is cleared every time and refilled with loginRemember only when rememberMe
     * is true, so at most one remembered login is left.
     */
    protected void saveUser(UserModel loginUser) {
        DaoSession sess = FinanceSecretApplication.getMainSqlService().openConnect();
        // 主账户
        FinanceSecretApplication.daoAddAndDelete(loginUser, sess);
        LoginRememberEntityDao loginRemeberDao = (LoginRememberEntityDao) sess.getDao(LoginRememberEntity.class);
        // 记住我当前的登录账户
        if (rememberMe) {
            loginRemeberDao.deleteAll();
            loginRemeberDao.insertOrReplace(loginRemember);
        } else {
            loginRemeberDao.deleteAll();
        }

        // The connection is closed only when every step above finished without throwing.
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }

    /**
     * 加载风险测评
     */
    private void requestRiskQuestionReport() {
        // Reads risk-questionnaire answers cached as JSON. When they exist, parse to a non-null
        // object and a user is signed in, they are posted with the user's id as both clientId and
        // userId.
        String clientReviewsEntityStr = (String) PreferenceStore.getInstance(activity).get("ClientReviewsEntity", "");
        if (CommonUtils.isNotEmpty(clientReviewsEntityStr)) {
            CommitClientReviewsAnswersEntity commitClientReviewsAnswersEntity = GsonFormat.getGsonInstance().fromJson(clientReviewsEntityStr, CommitClientReviewsAnswersEntity.class);
            UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
            if (commitClientReviewsAnswersEntity != null && userModel != null) {
                String fingerPrint = RootApplication.getFingerPrint();
                String userType = ViewHelper.getRegisterTypeLabel();
                CommonSender sender = new CommonSender();
                sender.setParam("clientId", userModel.id);
                sender.setParam("userId", userModel.id);
                sender.setParam("userType", userType);
                sender.setParam("answers", commitClientReviewsAnswersEntity.clientReviewsAnswersEntityList);
                BeanRequest request = new BeanRequest(sender);
                request.code = fingerPrint;
                ClientReviewsRecevier recevier = new ClientReviewsRecevier();
                recevier.netGetRiskQuestionReport(activity, request, LoginResponseListener.this);
            }
        }
    }

    /**
     * 加载财务体检
     */
    private void requestFinancialHealthReport() {
        // Reads a cached financial check-up as JSON. When it parses and has financialData, the
        // current user's id is written into that object and the object itself becomes the request
        // body.
        String entityStr = (String) PreferenceStore.getInstance(activity).get("FinaceExminaAllInfoEntity", "");
        if (CommonUtils.isNotEmpty(entityStr)) {
            FinaceExminaAllInfoEntity model = GsonFormat.getGsonInstance().fromJson(entityStr, FinaceExminaAllInfoEntity.class);
            UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
            if (model != null && userModel != null) {
                if (model.financialData != null) {
                    model.financialData.clientId = userModel.id;
                    BeanRequest request = new BeanRequest(model.financialData);
                    request.code = RootApplication.getFingerPrint();
                    FianceExaminatiosInfoNetRecevier recevier = new FianceExaminatiosInfoNetRecevier();
                    recevier.netGetFinancialHealthReport(activity, request, LoginResponseListener.this);
                }
            }
        }
    }
}
