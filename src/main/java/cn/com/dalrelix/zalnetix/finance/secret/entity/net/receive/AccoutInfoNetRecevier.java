/*
 * Fetches the account information of a logged-in client. Unlike the list receivers beside it,
 * datas is a single AccoutInfoEntity, so it holds one object rather than a list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

public class AccoutInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public AccoutInfoEntity datas;

	public static final transient int requestGetClientAccountInfo = 304;
	private static final transient long serialVersionUID = -3446480845934577798L;

	/**
	 * Encodes the request into the URI's query and calls the inherited netDo with code 304 and the
	 * given listener.
	 */
	public void netGetClientAccountInfo(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetClientAccountInfo, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/Account/GetClientAccountInfo", request.toEncodeRequest(), null), listener, false);
	}
}
