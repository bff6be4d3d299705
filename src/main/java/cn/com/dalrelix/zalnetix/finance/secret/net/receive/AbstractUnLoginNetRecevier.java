package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import java.io.Serializable;

/**
 * Response base for calls that need no login: no account or token is checked.
 */
public abstract class AbstractUnLoginNetRecevier extends AbstractNetRecevier implements Serializable {
    private static final long serialVersionUID = 3317402570949614021L;

    public Integer status;
    public Boolean check;

    public String errorMsg;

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
        // Only receivers of this type are accepted.
        return abstractNetRecevier instanceof AbstractUnLoginNetRecevier;
    }
}
