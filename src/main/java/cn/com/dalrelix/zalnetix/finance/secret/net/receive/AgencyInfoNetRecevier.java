/*
 * Fetches the agency information by building an https URI from a fixed host and path, with the
 * sender's encoded request as the fifth createUri argument, and running it through netDo. The call
 * uses no dialog and no request caching. Gson fills datas on a new instance of this class, which
 * reaches the listener under request code 100.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.util.List;

import unnamed.NetUtil;

/**
 * 获取机构基本信息
 * 
 */
public class AgencyInfoNetRecevier extends AbstractUnLoginNetRecevier {

    private static final long      serialVersionUID   = 8943717484509944958L;
    public static final transient int requestGetAgencyInfo = 100;

    /**
     * Filled on the parsed instance passed to the listener, not on the receiver that called
     * netGetAgencyInfo.
     */
    public List<AgencyInfoEntity>  datas;

    public void netGetAgencyInfo(Context context, BeanRequest<CommonSender> sender, NetResopnseListener listener) {
        netDo(
                requestGetAgencyInfo,
                context,
                NetUtil.createUri(
                        "https",
                        "www.finance-service.example/webapi",
                        -1,
                        "/api/Agency/GetAgencyInfo",
                        sender.toEncodeRequest(),
                        null), listener, false);

    }

}
