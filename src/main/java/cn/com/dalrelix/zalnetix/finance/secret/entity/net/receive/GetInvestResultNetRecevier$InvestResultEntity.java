/*
 * Serializable result holder pairing one FundInvestSummaryBean with a list of
 * FundMonthlyInvestListBean items; both stay null until their setters are called.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import java.io.Serializable;
import java.util.List;

public class GetInvestResultNetRecevier$InvestResultEntity implements Serializable{
	
	private GetInvestResultNetRecevier$InvestResultEntity$FundInvestSummaryBean fundInvestSummary;
	
	/**
	 * The setter stores the list as given with no copy, so later changes to the caller's list show
	 * through getFundMonthlyInvestList.
	 */
	private List<GetInvestResultNetRecevier$InvestResultEntity$FundMonthlyInvestListBean> fundMonthlyInvestList;

	/**
	 * Owning receiver, fixed at construction and written out with the entity when serialized.
	 */
	final GetInvestResultNetRecevier this$0;

	public GetInvestResultNetRecevier$InvestResultEntity(GetInvestResultNetRecevier recevier) {
		this$0 = recevier;
	}

	public GetInvestResultNetRecevier$InvestResultEntity$FundInvestSummaryBean getFundInvestSummary() {
		return fundInvestSummary;
	}

	public void setFundInvestSummary(GetInvestResultNetRecevier$InvestResultEntity$FundInvestSummaryBean fundInvestSummary) {
		this.fundInvestSummary = fundInvestSummary;
	}

	public List<GetInvestResultNetRecevier$InvestResultEntity$FundMonthlyInvestListBean> getFundMonthlyInvestList() {
		return fundMonthlyInvestList;
	}

	public void setFundMonthlyInvestList(List<GetInvestResultNetRecevier$InvestResultEntity$FundMonthlyInvestListBean> fundMonthlyInvestList) {
		this.fundMonthlyInvestList = fundMonthlyInvestList;
	}
	
}
