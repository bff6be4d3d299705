/*
 * Searches bank products held by a logged-in account, mirroring the bank list receiver but on the
 * GetSearchAccountBank path with code 2011; the search request is encoded into the query of the
 * URI handed to netDo.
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

public class AccoutSearchBankNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	/**
	 * Same element type as AccoutAddBankNetRecevier.datas, so search and full list yield
	 * interchangeable items.
	 */
	public List<BankProductInfoEntity> datas;

	public static final transient int requestGetSearchAccountBank = 2011;
	private static final transient long serialVersionUID = -3446480845934577798L;

	public void netGetSearchAccountBank(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetSearchAccountBank, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/BankProduct/GetSearchAccountBank", request.toEncodeRequest(), null), listener, false);
	}
}
