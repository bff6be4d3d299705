package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 理财规划报告 of a proposal; the same report as TreasureFullReportNetRecevier's.
 */
public class GetTreasureRepotNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 906;

	public TreasureFullReportEntity datas;

	public void netGetFinancialReport(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("https", "www.finance.example/webapi", -1, "/api/Proposal/GetFinancialReport", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
