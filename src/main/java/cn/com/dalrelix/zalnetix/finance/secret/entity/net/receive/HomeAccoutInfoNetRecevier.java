/*
 * Fetches the home-page account alert info for a logged-in user. netGetCheckAlert encodes the
 * given params into the query of the Warning GetCheckAlert URI and sends it through the inherited
 * netDo with request code 901 and the flag false.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomeAccoutInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 获取首页账户提醒信息返回实体
 * 
 */

public class HomeAccoutInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public static final transient int requestGetCheckAlert = 901;
	private static final transient long serialVersionUID = -3446480845934577798L;
	/**
	 * Alert details carried by this response.
	 */
	public HomeAccoutInfoEntity datas;

	public void netGetCheckAlert(Context context, EncodeRequest params, NetResopnseListener listener) {
		netDo(requestGetCheckAlert, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/Warning/GetCheckAlert", params.toEncodeRequest(), null), listener,false);
	}

}
