/*
 * Requests an investment result for a fund and holds the reply. netDo wraps the CommonSender in a
 * BeanRequest, stores RootApplication.getFingerPrint() in its code field, encodes the wrapper into
 * the query of the /api/Funds/GetInvestResult HTTPS address, and hands it to the inherited
 * netDialogDo with requestCode. The reply in datas is a nested InvestResultEntity, which holds one
 * FundInvestSummaryBean and a list of FundMonthlyInvestListBean.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class GetInvestResultNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	
	public final static transient int requestCode = 2012;
	
	/**
	 * Typed with the nested InvestResultEntity declared below.
	 */
	public InvestResultEntity datas;

	
	public void netDo(Context ctx,
                      CommonSender req, NetResopnseListener listener) {
		String sedol = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(req);
		// Assigned before toEncodeRequest is called, so the code is already present when the
		// wrapper is encoded.
		bean.code = sedol;
		// Goes through netDialogDo, not netDo, with false as the last argument.
		netDialogDo(requestCode, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1, "/api/Funds/GetInvestResult", bean.toEncodeRequest(),
				null), listener, false);
	}

	/**
	 * Static nested type, so it has no implicit outer instance; the receiver is passed in
	 * explicitly and kept in this$0.
	 */
	public static class InvestResultEntity implements Serializable{
	
		/**
		 * Summary part of the reply; null until setFundInvestSummary is called.
		 */
		private InvestResultEntity.FundInvestSummaryBean fundInvestSummary;
	
		/**
		 * Monthly rows, stored by reference with no copy in the setter.
		 */
		private List<InvestResultEntity.FundMonthlyInvestListBean> fundMonthlyInvestList;

		final GetInvestResultNetRecevier this$0;

		public InvestResultEntity(GetInvestResultNetRecevier recevier) {
			this$0 = recevier;
		}

		public InvestResultEntity.FundInvestSummaryBean getFundInvestSummary() {
			return fundInvestSummary;
		}

		public void setFundInvestSummary(InvestResultEntity.FundInvestSummaryBean fundInvestSummary) {
			this.fundInvestSummary = fundInvestSummary;
		}

		public List<InvestResultEntity.FundMonthlyInvestListBean> getFundMonthlyInvestList() {
			return fundMonthlyInvestList;
		}

		public void setFundMonthlyInvestList(List<InvestResultEntity.FundMonthlyInvestListBean> fundMonthlyInvestList) {
			this.fundMonthlyInvestList = fundMonthlyInvestList;
		}
	

		/**
		 * Totals for the investment, kept in mixed types: totalInvest as int, five values as
		 * String, and the revenue and return figures as double.
		 */
		public static class FundInvestSummaryBean  implements Serializable{
	
			private String monthCount;
	
			/**
			 * An int holds no fraction, so a total such as 1000.5 cannot be stored here unless the
			 * caller rounds it first.
			 */
			private int totalInvest;
	
			private String unitsHeld;
	
			private String redemptionPrice;
	
			private String priceDate;
	
			private String redemptionAmount;
	
			private double totalRevenue;
	
			private double totalReturn;
	
			private double annualReturn;

			/**
			 * Reference to the owning InvestResultEntity, required by the only constructor.
			 */
			final InvestResultEntity this$1;

			public FundInvestSummaryBean(InvestResultEntity entity) {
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

		/**
		 * One row per investment date, with the amount as an int and the market value and revenue
		 * as float.
		 */
		public static class FundMonthlyInvestListBean  implements Serializable{
	
			private String investDate;
	
			private int investAmount;
	
			/**
			 * A float keeps about seven significant digits, so 12345678.9 becomes 12345679.
			 */
			private float marketValue;
	
			private float revenue;

			/**
			 * Owning InvestResultEntity, set by the constructor and serialized with the row
			 * because it is not transient.
			 */
			final InvestResultEntity this$1;

			public FundMonthlyInvestListBean(InvestResultEntity entity) {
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
	}
}
