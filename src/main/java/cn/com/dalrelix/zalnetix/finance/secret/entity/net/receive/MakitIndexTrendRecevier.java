/*
 * Fetches the history of a single market index without login. netGetIndexHistory encodes the given
 * params into the query of the IndexList GetIndexHistory URI and passes it to netDo under request
 * code 702.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexTendEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获取单个指数行情实体
 * 
 */

public class MakitIndexTrendRecevier extends AbstractUnLoginNetRecevier implements Serializable {
	public static final transient int requestGetIndexHistory = 702;
	private static final transient long serialVersionUID = -3446480845934577798L;
	/**
	 * History entries, one MakitIndexTendEntity each, carried by this response.
	 */
	public List<MakitIndexTendEntity> datas;

	/**
	 * 信息请求
	 */
	public void netGetIndexHistory(Context context, EncodeRequest params, NetResopnseListener listener) {
		// Which index is requested depends entirely on the caller's params; this class adds none.
		netDo(requestGetIndexHistory, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/IndexList/GetIndexHistory", params.toEncodeRequest(), null), listener, false);
	}

}
