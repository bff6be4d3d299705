/*
 * Sends the fund-manager-info request and holds its reply. netGetFundManagerInfo turns the
 * caller's EncodeRequest into the query of an HTTPS address and hands that address,
 * requestGetFundManagerInfo and the listener to the inherited netDialogDo. The reply is typed as
 * FundMannageAllInfoEntity in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundMannageAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

public class GetFundMannageInfoNetRecevier extends
		AbstractUnLoginNetRecevier implements Serializable{

	/**
	 * Request code passed to netDialogDo alongside the built address.
	 */
	public final static transient int requestGetFundManagerInfo = 4010;

	public FundMannageAllInfoEntity datas;

	private static final transient long serialVersionUID = -3446480845934577798L;

	// /api/Funds/GetFundManagerInfo
	public void netGetFundManagerInfo(Context ctx, EncodeRequest req,
			NetResopnseListener listener) {
		netDialogDo(requestGetFundManagerInfo, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1, "/api/Funds/GetFundManagerInfo",
				req.toEncodeRequest(), null), listener, false);
	}

}
