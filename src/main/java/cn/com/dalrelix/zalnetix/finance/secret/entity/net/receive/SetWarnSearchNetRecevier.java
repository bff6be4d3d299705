/*
 * Requests the fund search results used when setting a warning from
 * /api/Funds/GetSettingSearchFund under request code 2010. The encoded request goes in the URI
 * query rather than a body, and the call runs through the inherited netDo.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**网络请求，设置预警-搜索结果
 *  */
public class SetWarnSearchNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetSettingSearchFund = 2010;

	public List<ProductInfoEntity> datas;

	public void netGetSettingSearchFund(Context context, EncodeRequest encode,
			NetResopnseListener listener) {
		// encode.toEncodeRequest() is evaluated here, so a null encode throws a
		// NullPointerException before any request is issued.
		netDo(requestGetSettingSearchFund,context, NetUtil.createUri("https",
				"www.finance.example/webapi", -1,
				"/api/Funds/GetSettingSearchFund", encode.toEncodeRequest(), null),listener, false);
	}
	
}
