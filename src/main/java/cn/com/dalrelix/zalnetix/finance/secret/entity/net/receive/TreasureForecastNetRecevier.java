/*
 * Requests the Monte Carlo success result from /api/Proposal/GetMonteCarloSuccess under request
 * code 224. The encoded request goes in the URI query, and the call is sent through the inherited
 * netDo.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureForecastEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

/**获取蒙特卡洛概率模型
 **/
public class TreasureForecastNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;

	// 请求码
	public static final transient int requestGetMonteCarloSuccess = 224;

	public TreasureForecastEntity datas;

	public void netGetMonteCarloSuccess(Context context, EncodeRequest encode, NetResopnseListener listener) {
		// Only the path and request code 224 set this call apart from the other query-string
		// receivers, so copying it for a new endpoint means changing both.
		netDo(requestGetMonteCarloSuccess, context, NetUtil.createUri("https",
						"www.finance.example/webapi", -1,
						"/api/Proposal/GetMonteCarloSuccess", encode.toEncodeRequest(), null), listener,
				false);
	}

}
