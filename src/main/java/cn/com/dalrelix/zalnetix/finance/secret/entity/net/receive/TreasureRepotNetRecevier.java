/*
 * Saves a financial plan by posting to /api/Proposal/GetSaveFinancialPlan under request code 501,
 * through the inherited postDialogDo. The encoded parameters are sent as the body, with no query
 * string.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

/**保存财务规划信息
 **/
public class TreasureRepotNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	//请求码
	public static final transient int requestGetSaveFinancialPlan = 501;

	public TreasureFullReportEntity datas;

	/**
	 * The URI is constant, so two saves differ only in what encode.toEncodeParams() returns for
	 * the body.
	 */
	public void netPostSaveFinancialPlan(Context context, EncodeRequest encode, NetResopnseListener listener) {

		postDialogDo(requestGetSaveFinancialPlan,context,
				NetUtil.createUri("https",
						"www.finance.example/webapi",
						-1,
						"/api/Proposal/GetSaveFinancialPlan",
						null, null), listener, encode.toEncodeParams());
	}


}
