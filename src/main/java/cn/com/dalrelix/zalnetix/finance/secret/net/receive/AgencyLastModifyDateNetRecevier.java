/*
 * Fetches the agency data's latest update time through netDo, without a dialog or request caching.
 * The URI has a fixed host and path, with the sender's encoded request as the fifth createUri
 * argument. The parsed instance reaches the listener under request code 105, holding a single
 * entity in datas rather than a list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyLastModifyDateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.NetUtil;

/**
 * 获取机构基本信息最新更新时间
 * 
 */
public class AgencyLastModifyDateNetRecevier extends AbstractUnLoginNetRecevier {

	private static final long serialVersionUID = 8943717484509944958L;
    public static final transient int requestGetAgencyLastModifyDate = 105;

	/**
	 * Set on the parsed instance handed to the listener, not on the receiver that sent the call.
	 */
	public AgencyLastModifyDateEntity datas;

	public void netGetAgencyLastModifyDate(Context context,
			BeanRequest<CommonSender> sender, NetResopnseListener listener) {
		netDo(
				requestGetAgencyLastModifyDate,
				context,
                NetUtil.createUri(
                        "https",
                        "www.finance-service.example/webapi",
                        -1,
                        "/api/CommonInfo/GetAgencyLastModifyDate",
                        sender.toEncodeRequest(),
                        null), listener, false);

	}

}
