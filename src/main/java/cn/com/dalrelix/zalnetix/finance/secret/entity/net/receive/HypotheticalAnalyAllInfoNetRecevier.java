/*
 * Fetches the hypothetical-return analysis for all plans from the Proposal endpoint without
 * requiring login. netGetProposalHypotheticalAnalysis puts the encoded params into the query
 * string and sends them with netDo under request code 802.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalyAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 假设收益率
 * 
 */

public class HypotheticalAnalyAllInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {
	public static final transient int requestGetProposalHypotheticalAnalysis = 802;
	private static final transient long serialVersionUID = -3446480845934577798L;
	/**
	 * Shares its entity type, HypotheticalAnalyAllInfoEntity, with HypotheticalAnalysiNetRecevier.
	 */
	public HypotheticalAnalyAllInfoEntity datas;

	/**
	 * 获取全部理财计划假设收益
	 */
	public void netGetProposalHypotheticalAnalysis(Context context, EncodeRequest params, NetResopnseListener listener) {
		// Params travel in the URI query here, whereas HypotheticalAnalysiNetRecevier hands them
		// to postDialogDo as a separate argument.
		netDo(requestGetProposalHypotheticalAnalysis, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/Proposal/GetProposalHypotheticalAnalysis", params.toEncodeRequest(), null), listener, false);
	}

}
