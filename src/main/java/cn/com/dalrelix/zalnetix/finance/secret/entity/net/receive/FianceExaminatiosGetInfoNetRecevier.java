package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 财务体检数据: a client's financial data with its report. Callers send both plain and logged-in
 * requests, so the reply carries no account check.
 */
public class FianceExaminatiosGetInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestGetFinancialDataByClientId = 210;

	public FinaceExminaAllInfoEntity datas;

	public void netGetFinancialDataByClientId(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.finance.example/webapi", -1, "/api/FinancialData/GetFinancialDataByClientId", request.toEncodeRequest(), null);
		netDo(requestGetFinancialDataByClientId, context, uri, listener, false);
	}
}
