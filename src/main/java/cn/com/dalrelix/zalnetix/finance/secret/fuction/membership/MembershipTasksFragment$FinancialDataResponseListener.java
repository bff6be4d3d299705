/*
 * Picks the next screen after the financial-data lookup started by the share-report task: a
 * complete answer opens the financial report, and any missing part sends the current user to the
 * wealth exam.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class MembershipTasksFragment$FinancialDataResponseListener extends NetResopnseImplListener { final MembershipTasksFragment fragment;
	
	 MembershipTasksFragment$FinancialDataResponseListener(final MembershipTasksFragment fragment) {	super();	this.fragment = fragment; }
	
	 @Override
	public <T> void onResponse(int what, String msg, T recevier) {
		super.onResponse(what, msg, recevier);
		FianceExaminatiosGetInfoNetRecevier netRecevier = (FianceExaminatiosGetInfoNetRecevier) recevier;
		// datas, financialData and financialReport must all be present to open the report; any
		// null leads to the exam.
		if (netRecevier.datas == null || netRecevier.datas.financialData == null || netRecevier.datas.financialReport == null) {//没有
			JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
			// With no logged-in user nothing opens.
			if (mJoleControlModel.getCurrentUser() == null) return;
			Long clientId = mJoleControlModel.getCurrentUser().getId();
			// The client id here is read fresh from the current user, not from the fragment's
			// cached mClientId.
			MembershipTasksFragment.callOpenWealthExam(fragment, clientId);
		} else {
			MembershipTasksFragment.callOpenFinancialReport(fragment, netRecevier.datas);
		}
	}
}
