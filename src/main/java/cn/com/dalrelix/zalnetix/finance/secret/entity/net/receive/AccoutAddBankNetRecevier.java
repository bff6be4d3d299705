/*
 * Requests the bank products tied to a logged-in account. The caller's EncodeRequest is turned
 * into the query string of a fixed HTTPS path, and the resulting URI goes to the inherited netDo
 * under request code 309 together with the listener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class AccoutAddBankNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public List<BankProductInfoEntity> datas;

	/**
	 * Tags this call; NetResopnseListener.onResponse takes such a code as its first argument, as
	 * AttationFroductRecevier shows, so each receiver needs its own value.
	 */
	public static final transient int requestGetAccountBankList = 309;
	private static final transient long serialVersionUID = -3446480845934577798L;

	public void netGetAccountBankList(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetAccountBankList, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/BankProduct/GetAccountBankList", request.toEncodeRequest(), null), listener, false);
	}
}
