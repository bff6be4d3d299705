/*
 * Serializable summary of an investment result: month count, total invested, units held,
 * redemption price, price date and redemption amount, plus total revenue, total return and annual
 * return. Each field has a getter and setter pair, and values are stored as given with no
 * calculation here.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import java.io.Serializable;

public class GetInvestResultNetRecevier$InvestResultEntity$FundInvestSummaryBean  implements Serializable{
	
	private String monthCount;
	
	/**
	 * A whole-number int, while the other money values use String or double, so it cannot hold a
	 * fractional amount.
	 */
	private int totalInvest;
	
	private String unitsHeld;
	
	/**
	 * Kept as text, like unitsHeld, priceDate and redemptionAmount, so no numeric check applies
	 * when set.
	 */
	private String redemptionPrice;
	
	private String priceDate;
	
	private String redemptionAmount;
	
	private double totalRevenue;
	
	private double totalReturn;
	
	private double annualReturn;

	/**
	 * Back-reference to the enclosing result entity, set by the constructor and serialized along
	 * with this bean.
	 */
	final GetInvestResultNetRecevier$InvestResultEntity this$1;

	public GetInvestResultNetRecevier$InvestResultEntity$FundInvestSummaryBean(GetInvestResultNetRecevier$InvestResultEntity entity) {
		this$1 = entity;
	}

	public String getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(String monthCount) {
		this.monthCount = monthCount;
	}

	public int getTotalInvest() {
		return totalInvest;
	}

	public void setTotalInvest(int totalInvest) {
		this.totalInvest = totalInvest;
	}

	public String getUnitsHeld() {
		return unitsHeld;
	}

	public void setUnitsHeld(String unitsHeld) {
		this.unitsHeld = unitsHeld;
	}

	public String getRedemptionPrice() {
		return redemptionPrice;
	}

	public void setRedemptionPrice(String redemptionPrice) {
		this.redemptionPrice = redemptionPrice;
	}

	public String getPriceDate() {
		return priceDate;
	}

	public void setPriceDate(String priceDate) {
		this.priceDate = priceDate;
	}

	public String getRedemptionAmount() {
		return redemptionAmount;
	}

	public void setRedemptionAmount(String redemptionAmount) {
		this.redemptionAmount = redemptionAmount;
	}

	public double getTotalRevenue() {
		return totalRevenue;
	}

	public void setTotalRevenue(double totalRevenue) {
		this.totalRevenue = totalRevenue;
	}

	public double getTotalReturn() {
		return totalReturn;
	}

	public void setTotalReturn(double totalReturn) {
		this.totalReturn = totalReturn;
	}

	public double getAnnualReturn() {
		return annualReturn;
	}

	public void setAnnualReturn(double annualReturn) {
		this.annualReturn = annualReturn;
	}
	
}
