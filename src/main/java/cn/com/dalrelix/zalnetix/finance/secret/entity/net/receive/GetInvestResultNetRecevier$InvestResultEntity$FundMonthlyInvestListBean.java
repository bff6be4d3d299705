/*
 * Serializable record of one monthly investment: the date as text, the amount as an int, and the
 * market value and revenue as float, each behind a getter and setter.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import java.io.Serializable;

public class GetInvestResultNetRecevier$InvestResultEntity$FundMonthlyInvestListBean  implements Serializable{
	
	private String investDate;
	
	private int investAmount;
	
	/**
	 * A float carries about seven significant digits, so a value such as 12345678.9 is held as
	 * 12345679.
	 */
	private float marketValue;
	
	private float revenue;

	/**
	 * Owning result entity, fixed at construction.
	 */
	final GetInvestResultNetRecevier$InvestResultEntity this$1;

	public GetInvestResultNetRecevier$InvestResultEntity$FundMonthlyInvestListBean(GetInvestResultNetRecevier$InvestResultEntity entity) {
		this$1 = entity;
	}

	public String getInvestDate() {
		return investDate;
	}

	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}

	public int getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(int investAmount) {
		this.investAmount = investAmount;
	}

	public float getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(float marketValue) {
		this.marketValue = marketValue;
	}

	public float getRevenue() {
		return revenue;
	}

	public void setRevenue(float revenue) {
		this.revenue = revenue;
	}
	
}
