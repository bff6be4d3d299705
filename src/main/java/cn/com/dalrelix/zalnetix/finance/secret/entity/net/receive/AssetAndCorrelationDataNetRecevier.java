/*
 * Fetches asset and correlation data for a logged-in user as one AssetAndCorrelationEntity. The
 * encoded request becomes the URI query on Proposal/GetAssetAndCorrelationData, and netDo receives
 * code 5224 with the listener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AssetAndCorrelationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

public class AssetAndCorrelationDataNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	/**
	 * A single object, not a list, unlike the list-typed receivers beside it.
	 */
	public AssetAndCorrelationEntity datas;

	public static final transient int requestGetAssetAndCorrelationData = 5224;
	private static final transient long serialVersionUID = -3446480845934577798L;

	public void netGetAssetAndCorrelationData(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetAssetAndCorrelationData, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/Proposal/GetAssetAndCorrelationData", request.toEncodeRequest(), null), listener, false);
	}
}
