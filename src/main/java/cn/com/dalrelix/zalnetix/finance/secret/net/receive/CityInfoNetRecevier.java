/*
 * Requests city information with any kind of BeanRequest, since the type argument is a wildcard,
 * and keeps the parsed city entities in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获取城市信息
 */
public class CityInfoNetRecevier extends AbstractUnLoginNetRecevier {

	private static final long serialVersionUID = 8943717484509944958L;

	public List<CityInfoEntity> datas;

	/**
	 * Request code 100 is also used by both chat receivers in this package, so the code alone does
	 * not tell which of them a callback belongs to.
	 */
	public final static transient int requestGetCityInfo = 100;

	/**
	 * 获取城市信息
	 * @param context
	 * @param request
	 * @param listener
	 */
	public void netGetCityInfo(Context context,BeanRequest<?> request ,NetResopnseListener listener) {
        URI uri = NetUtil.createUri("http", "www.portal.example/webapi", -1, "/api/Citys/GetCityInfo", request.toEncodeRequest(), null);
		netDo(requestGetCityInfo, context, uri, listener, false);
	}

}
