/*
 * Fetches the hypothetical-return analysis for a logged-in user through postDialogDo. The URI
 * carries no query; the BeanLoginedRequest's encoded params go as a separate argument under
 * request code 3101. The datas field uses the same entity type as the all-plans variant.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalyAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 假设收益率
 * 
 */

public class HypotheticalAnalysiNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public static final transient int requestGetHypotheticalAnalysis = 3101;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public HypotheticalAnalyAllInfoEntity datas;

	/**
	 * 获取假设收益分析
	 */
	public void netGetHypotheticalAnalysis(Context context, BeanLoginedRequest<CommonSender> params, NetResopnseListener listener) {
		// Unlike the fingerprint-stamping receivers, this method expects the caller to have built
		// the BeanLoginedRequest already and adds nothing to it.
		postDialogDo(requestGetHypotheticalAnalysis, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/Proposal/GetHypotheticalAnalysis", null, null), listener, params.toEncodeParams());
	}

}
