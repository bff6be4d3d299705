/*
 * Fetches the financial report from /api/Proposal/GetFinancialReport under request code 101,
 * through the inherited netDialogDo. The URI query is built from a BeanLoginedRequest the caller
 * has already prepared.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.NetUtil;

/**网络请求，获取财务报告
 **/
public class TreasureFullReportNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	//请求码
	public static final transient int requestGetFinancialReport = 101;

	public TreasureFullReportEntity datas;
	
	/**
	 * Unlike the fingerprinting receivers, this method sets no field on the bean, so whatever code
	 * the caller stored is what gets encoded into the query.
	 */
	public void netGetFinancialReport(Context context, BeanLoginedRequest<CommonSender> bean, NetResopnseListener listener){
		netDialogDo(requestGetFinancialReport,context, 
				NetUtil.createUri("https", 
						"www.finance.example/webapi", 
						-1, 
						"/api/Proposal/GetFinancialReport", 
						bean.toEncodeRequest(), null), 
						listener, false);
	}
	
}
