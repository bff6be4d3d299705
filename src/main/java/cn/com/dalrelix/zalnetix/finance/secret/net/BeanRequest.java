package cn.com.dalrelix.zalnetix.finance.secret.net;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Request envelope: the parameters travel as {"param": ..., "code": fingerprint}. toString is that
 * JSON; the query form is param=URL-encoded JSON.
 */
public class BeanRequest<T> implements EncodeRequest, Serializable {
    private static final long serialVersionUID = -3398357215386519371L;

    public T param;
    public String code;

    public BeanRequest() {
        super();
    }

    public BeanRequest(T param) {
        super();
        this.param = param;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return GsonFormat.getGsonInstance().toJson(this);
    }

    @Override
    public String toUnEncodeQuery() {
        return "param=" + toString();
    }

    @Override
    public String toEncodeParams() {
        try {
            return URLEncoder.encode(toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toEncodeRequest() {
        return "param=" + toEncodeParams();
    }
}
