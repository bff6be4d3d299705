/*
 * Requests revenue history. netGetRevenueHistory puts the caller's encoded request into the query
 * argument of the Account/GetRevenueHistory URI. It passes that URI, with code 0x191 (401) and a
 * false flag, to the inherited netDialogDo; no parameter map is handed over.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;
import java.net.URI;

import cn.com.dalrelix.zalnetix.finance.secret.entity.EaringHistoryInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class EaringHistoryNetRecevier extends AbstractLoginedNetRecevier implements Serializable{
	private static final transient long serialVersionUID = -3446480845934577798L;
	
	public static final transient int requestGetRevenueHistory = 0x191;

	public List<EaringHistoryInfoEntity> datas;

	/**
	 * Unlike the delete and edit senders, this adds no fingerprint and accepts any EncodeRequest.
	 * The query carries only what the caller's request encodes.
	 */
	public void netGetRevenueHistory(Context context, EncodeRequest netSender, NetResopnseListener listener) {
		URI uriUrl = NetUtil.createUri("http", 
				"www.service.example/webapi", -1, "/api/Account/GetRevenueHistory", netSender.toEncodeRequest(), null);

		netDialogDo(requestGetRevenueHistory, context, uriUrl, listener, false);
	}
}
