/*
 * Base for responses to logged-in requests, carrying the returned account and token plus a status,
 * a check flag and an error message. doDifferentResonseType accepts a response only if it carries
 * a non-empty token for the account that is currently logged in. It then stores that token on the
 * current user and saves the user through the main SQL service.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;

import java.io.Serializable;

public abstract class AbstractLoginedNetRecevier extends AbstractNetRecevier implements Serializable {
    private static final long serialVersionUID = -4208625243070789880L;


    public String account;
    public String token;


    public Integer status;
    public Boolean check;

    public String errorMsg;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    protected boolean doDifferentResonseType(AbstractNetRecevier abstractNetRecevier) {
        if (abstractNetRecevier instanceof AbstractLoginedNetRecevier) {
            AbstractLoginedNetRecevier mAbstractNetRecevier = (AbstractLoginedNetRecevier) abstractNetRecevier;
            String token = mAbstractNetRecevier.getToken();
            // Concatenating with "" turns a null account into the string "null", so the comparison
            // below cannot throw; it then matches only a login name of "null".
            String account = "" + mAbstractNetRecevier.getAccount();

            if (token == null || token.equals("")) {
                return false;
            }

            if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
                return false;
            }

            // A response for a different account, for example after the user has switched, is
            // rejected so its token cannot overwrite the current user's.
            if (!account.equals(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().getLoginName())) {
                return false;
            }

            updateUserModel(token);
            return true;
        }

        return false;
    }

    private void updateUserModel(String token) {
        JoleControlModel mRegistedModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        // Nothing is saved when no one is logged in.
        if(mRegistedModel == null || mRegistedModel.jole == JoleControlModel.Jole.UNLOGIN) {
            return ;
        }

        UserModel userModel = mRegistedModel.getCurrentUser();
        userModel.token = token;
        if(userModel != null && userModel.id != null) {
            // The token is saved only for users that already have an id; the connection is opened
            // for this update and closed right after it.
            FinanceSecretApplication.updateUserModel(userModel, FinanceSecretApplication.getMainSqlService().openConnect());
            FinanceSecretApplication.getMainSqlService().closeConnect();
        }
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
