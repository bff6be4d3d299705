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
 * 财务体检报告: posts the examination entity and returns the data with its report.
 */
public class FianceExaminatiosInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestGetFinancialHealthReport = 207;

	public FinaceExminaAllInfoEntity datas;

	public void netGetFinancialHealthReport(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.finance.example/webapi", -1, "/api/FinancialData/GetFinancialHealthReport", null, null);
		postDialogDo(requestGetFinancialHealthReport, context, uri, listener, request.toEncodeParams());
	}
}
