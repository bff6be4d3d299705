/*
 * Fetches the best or newest fund list for a logged-in user. netGetBestOrNewFundInfo puts the
 * encoded request into the URI query and hands it with code 221 to the inherited netDo. The result
 * list is typed as ProductInfoEntity items in datas.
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

/**
 * 基金产品
 */
public class BestOrNestProductGetInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable{

	/** 序列号 */
	private static final long serialVersionUID = -3446480845934577798L;

	public static final transient int requestGetBestOrNewFundInfo = 221;


	public List<ProductInfoEntity> datas;

	public void netGetBestOrNewFundInfo(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// A null searchCode throws at toEncodeRequest before netDo runs; the trailing false is the
		// same value every netDo call in these receivers passes.
		netDo(
				requestGetBestOrNewFundInfo,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/Funds/GetBestOrNewFundInfo", searchCode.toEncodeRequest(), null),
				listener, false);
	}

}
