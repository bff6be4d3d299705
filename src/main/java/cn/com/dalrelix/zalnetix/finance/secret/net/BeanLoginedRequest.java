/*
 * Request wrapper that attaches the current user's account and token to the encoded request. Both
 * constructors read these from the application's login state and fail if no user is logged in. The
 * two encoders read them again if they were cleared or left empty, so credentials are restored
 * before encoding.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;

public class BeanLoginedRequest<T> extends BeanRequest<T> {
    private static final long serialVersionUID = 2741857331092758989L;

    public String account;
    public String token;

    public BeanLoginedRequest() {
        super();
        initACountToken();
    }

    /**
     * Throws IllegalAccessError when the login model is missing, reports UNLOGIN, or has no
     * current user; the fields are set only after that check passes.
     */
    private void initACountToken() {
        JoleControlModel mRegistedModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if(mRegistedModel == null || mRegistedModel.jole == JoleControlModel.Jole.UNLOGIN || mRegistedModel.getCurrentUser() == null) {
            throw new IllegalAccessError("此处只有登录后才能调用");
        }
        account = mRegistedModel.getCurrentUser().loginName;
        token = mRegistedModel.getCurrentUser().token;
    }

    public BeanLoginedRequest(T data) {
        super(data);
        initACountToken();
    }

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
    public String toEncodeRequest() {
        // "".endsWith(token) is true only for an empty token, so this condition catches a null
        // account, a null token and an empty token alike.
        if (account == null || token == null || "".endsWith(token)) {
            try {
                // Any failure here is swallowed; the finally block then throws IllegalAccessError
                // whenever the credentials are still missing, so encoding never proceeds without
                // them.
                initACountToken();
            } catch (Exception e) {
                if (account == null || token == null || "".endsWith(token)) {
                    throw new IllegalAccessError("用户已登录时，account参数，token参数不能为空");
                } else {
                    return super.toEncodeRequest();
                }
            } finally {
                if (account == null || token == null || "".endsWith(token)) {
                    throw new IllegalAccessError("用户已登录时，account参数，token参数不能为空");
                }
            }
        }

        return super.toEncodeRequest();
    }

    @Override
    public String toEncodeParams() {
        // Same credential recovery as toEncodeRequest, applied before the parameters are encoded.
        if (account == null || token == null || "".endsWith(token)) {
            try {
                initACountToken();
            } catch (Exception e) {
                if (account == null || token == null || "".endsWith(token)) {
                    throw new IllegalAccessError("用户已登录时，account参数，token参数不能为空");
                } else {
                    return super.toEncodeParams();
                }
            } finally {
                if (account == null || token == null || "".endsWith(token)) {
                    throw new IllegalAccessError("用户已登录时，account参数，token参数不能为空");
                }
            }
        }

        return super.toEncodeParams();
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
