/*
 * Holds the display data of one fund product, such as company, manager, size, fees, net values and
 * their dates, returns, rating and type, on top of the fields inherited from MdlPdtCommonEntity.
 * Each field is public and also has a plain getter and setter, so it can be read or written either
 * way with the same effect. No method checks or converts a value. The class is Serializable with a
 * fixed version id, so instances can be written out and read back.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import java.io.Serializable;
import java.util.Date;

public class MdlPdtFundsProductEntity extends MdlPdtCommonEntity implements Serializable {

	/**
	 * Fixed at 1; changing it makes instances serialized under the old value fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	public Date getExcludingDate() {
		return excludingDate;
	}

	/**
	 * Stores the given Date reference itself, so later changes made through the caller's Date
	 * object also show up in this entity.
	 */
	public void setExcludingDate(Date excludingDate) {
		this.excludingDate = excludingDate;
	}

	public Double getTotalDistribution() {
		return totalDistribution;
	}

	public void setTotalDistribution(Double totalDistribution) {
		this.totalDistribution = totalDistribution;
	}

	public Date getLatestPriceDate() {
		return latestPriceDate;
	}

	public void setLatestPriceDate(Date latestPriceDate) {
		this.latestPriceDate = latestPriceDate;
	}

	public Double getThreeYearReturn() {
		return threeYearReturn;
	}

	public void setThreeYearReturn(Double threeYearReturn) {
		this.threeYearReturn = threeYearReturn;
	}

	public String fundCompanyName;  // 基金公司名称

	public String fundManagerCode;  // 基金经理code

	/**
	 * Kept as a String rather than a number, as are initialFee and minInitInvestLS, so no
	 * arithmetic or range check applies and the text stays exactly as it was set.
	 */
	public String fundSize;  // 基金规模

	public String fundsManager;  // 基金经理

	public String initialFee;  // 申购费率

	/**
	 * Boxed Boolean: null means not set and is distinct from false, so a caller must check for
	 * null before unboxing it in a condition.
	 */
	public Boolean isShortDebtFund;  // 是否短期理财

	/**
	 * The Double and Date fields start as null until set, so an absent net value or date is null
	 * rather than 0.
	 */
	public Double latestPrice;  // 最新净值

    public Date latestPriceDate;  // 最新净值日期

	public Double totalDistribution;  // 累计净值

    public Double threeYearReturn;

	public Date launchDate;  // 成立日期

	public Date excludingDate;

	public String minInitInvestLS;  // 最小申购金额

	/**
	 * Numeric three-month return; return_3m_text holds its label separately, and nothing here
	 * keeps the two in step.
	 */
	public Double return_3m;  // 近三个月收益

	public String return_3m_text;  // 近三个月收益名称

	public Integer starRanking;  // 基金评级

	public String subType;  // 基金类型码

	public String subTypeName;  // 基金类型名称

	public String getFundCompanyName() {
		return fundCompanyName;
	}

	public void setFundCompanyName(String fundCompanyName) {
		this.fundCompanyName = fundCompanyName;
	}

	public String getFundManagerCode() {
		return fundManagerCode;
	}

	public void setFundManagerCode(String fundManagerCode) {
		this.fundManagerCode = fundManagerCode;
	}

	public String getFundSize() {
		return fundSize;
	}

	public void setFundSize(String fundSize) {
		this.fundSize = fundSize;
	}

	public String getFundsManager() {
		return fundsManager;
	}

	public void setFundsManager(String fundsManager) {
		this.fundsManager = fundsManager;
	}

	public String getInitialFee() {
		return initialFee;
	}

	public void setInitialFee(String initialFee) {
		this.initialFee = initialFee;
	}

	public Boolean getIsShortDebtFund() {
		return isShortDebtFund;
	}

	public void setIsShortDebtFund(Boolean isShortDebtFund) {
		this.isShortDebtFund = isShortDebtFund;
	}

	public Double getLatestPrice() {
		return latestPrice;
	}

	public void setLatestPrice(Double latestPrice) {
		this.latestPrice = latestPrice;
	}

	
	public Date getLaunchDate() {
		return launchDate;
	}

	public void setLaunchDate(Date launchDate) {
		this.launchDate = launchDate;
	}

	public String getMinInitInvestLS() {
		return minInitInvestLS;
	}

	public void setMinInitInvestLS(String minInitInvestLS) {
		this.minInitInvestLS = minInitInvestLS;
	}

	public Double getReturn_3m() {
		return return_3m;
	}

	public void setReturn_3m(Double return_3m) {
		this.return_3m = return_3m;
	}

	public String getReturn_3m_text() {
		return return_3m_text;
	}

	public void setReturn_3m_text(String return_3m_text) {
		this.return_3m_text = return_3m_text;
	}

	public Integer getStarRanking() {
		return starRanking;
	}

	public void setStarRanking(Integer starRanking) {
		this.starRanking = starRanking;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getSubTypeName() {
		return subTypeName;
	}

	public void setSubTypeName(String subTypeName) {
		this.subTypeName = subTypeName;
	}

	/**
	 * Static, so it returns the class constant, 1, and not any per-instance value.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
