/*
 * RootEvent carrying comin, a code and a url, all strings set by its only constructor into public
 * fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class WxAuthorSuccessEvent implements RootEvent {

    public String comin;
    public String code;
    public String url;

    public WxAuthorSuccessEvent(String comin, String code,String url) {
        this.comin = comin;
        this.code = code;
        this.url = url;
    }


}
