package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.HypotheticalAnalyAllInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.HypotheticalAnalysiNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

/**
 * 历史模拟 of a saved plan: the plan in FinancePlanHistorySimuklateFragment_NESSARY_PARAMS
 * is simulated by Proposal/GetProposalHypotheticalAnalysis and shown as HistorySimuklateFragment
 * shows a product list's simulation.
 */
public class FinancePlanHistorySimuklateFragment extends HistorySimuklateFragment {

	public static final String NESSARY_PARAMS = "FinancePlanHistorySimuklateFragment_NESSARY_PARAMS";

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		FinanceReportInfoEntity plan = (FinanceReportInfoEntity) getArguments().getSerializable(NESSARY_PARAMS);
		if (plan == null || FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null)
			return;
		CommonSender sender = new CommonSender();
		sender.put("clientId", plan.clientId);
		sender.put("proposalId", plan.id);
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		new HypotheticalAnalyAllInfoNetRecevier().netGetProposalHypotheticalAnalysis(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int type, String pagram, T data) {
		if (type == HypotheticalAnalyAllInfoNetRecevier.requestGetProposalHypotheticalAnalysis && data instanceof HypotheticalAnalyAllInfoNetRecevier) {
			// The plan's simulation has the product list's form: show it as that reply.
			HypotheticalAnalysiNetRecevier reply = new HypotheticalAnalysiNetRecevier();
			reply.datas = ((HypotheticalAnalyAllInfoNetRecevier) data).datas;
			super.onResponse(HypotheticalAnalysiNetRecevier.requestGetHypotheticalAnalysis, pagram, reply);
			return;
		}
		super.onResponse(type, pagram, data);
	}

	@Override
	public void onErrorResponse(int type, String pagram, com.android.volley.VolleyError error) {
		super.onErrorResponse(type == HypotheticalAnalyAllInfoNetRecevier.requestGetProposalHypotheticalAnalysis
				? HypotheticalAnalysiNetRecevier.requestGetHypotheticalAnalysis : type, pagram, error);
	}
}
