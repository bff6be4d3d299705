/*
 * Holds one report row for a client's plan as a mutable bean with public fields and matching
 * getters and setters. The row covers the investment inputs, outcome figures and creation data.
 * The annotation names a DAO class by string. The full constructor sets nineteen of the twenty
 * fields; shareProposalPerformance is left out of it and has no accessor, so it can only be
 * reached as a public field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * The DAO class is referenced by string, so the compiler does not check it; keep it in step with
 * any rename.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.FinanceReportInfoEntityDao")
public class FinanceReportInfoEntity implements Serializable {

	public Long id;

	/**
	 * clientId is Long while companyId is Double, so the two identifiers need different handling
	 * when compared or formatted.
	 */
	public Long clientId;

	/**
	 * createday, month and day are free text alongside the typed createdDate. Nothing here keeps
	 * them consistent, so updating one does not update the others.
	 */
	public String createday;

	public String planName;

	public String month;

	public String userName;

	public String day;

	public String riskProfile;

	public String riskProfileName;

	/**
	 * Amounts and period are boxed Double. Null is allowed, and unboxing it throws. Binary
	 * floating point cannot hold most decimal fractions exactly; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	public Double initialInvestment;

	public Double monthlyInvestment;

	public Double goalAmount;

	public Double period;

	public Double success;

	public Double companyId;

	public String imageUrl;

	/**
	 * Not set by the full constructor and without accessors; it stays null unless assigned
	 * directly.
	 */
	public String shareProposalPerformance;

	public Double totalProfit;

	/**
	 * getCreatedDate returns this same Date object, not a copy, so a caller that mutates it also
	 * changes the entity. setCreatedDate likewise keeps the caller's object.
	 */
	public Date createdDate;

	/**
	 * Boxed Boolean, so it has three states: true, false, and null when unset. Unboxing null in a
	 * condition throws.
	 */
	public Boolean hasProfit;

	public FinanceReportInfoEntity() {
	}

	public FinanceReportInfoEntity(Long id) {
		this.id = id;
	}

	/**
	 * Arguments follow the field order except for shareProposalPerformance, which sits between
	 * imageUrl and totalProfit among the fields but is skipped here. Many adjacent parameters
	 * share a type, so a misordered call still compiles.
	 */
	public FinanceReportInfoEntity(Long id, Long clientId, String createday,
			String planName, String month, String userName, String day,
			String riskProfile, String riskProfileName,
			Double initialInvestment, Double monthlyInvestment,
			Double goalAmount, Double period, Double success, Double companyId,
			String imageUrl, Double totalProfit, Date createdDate,
			Boolean hasProfit) {
		this.id = id;
		this.clientId = clientId;
		this.createday = createday;
		this.planName = planName;
		this.month = month;
		this.userName = userName;
		this.day = day;
		this.riskProfile = riskProfile;
		this.riskProfileName = riskProfileName;
		this.initialInvestment = initialInvestment;
		this.monthlyInvestment = monthlyInvestment;
		this.goalAmount = goalAmount;
		this.period = period;
		this.success = success;
		this.companyId = companyId;
		this.imageUrl = imageUrl;
		this.totalProfit = totalProfit;
		this.createdDate = createdDate;
		this.hasProfit = hasProfit;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public String getCreateday() {
		return createday;
	}

	public void setCreateday(String createday) {
		this.createday = createday;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getRiskProfile() {
		return riskProfile;
	}

	public void setRiskProfile(String riskProfile) {
		this.riskProfile = riskProfile;
	}

	public String getRiskProfileName() {
		return riskProfileName;
	}

	public void setRiskProfileName(String riskProfileName) {
		this.riskProfileName = riskProfileName;
	}

	public Double getInitialInvestment() {
		return initialInvestment;
	}

	public void setInitialInvestment(Double initialInvestment) {
		this.initialInvestment = initialInvestment;
	}

	public Double getMonthlyInvestment() {
		return monthlyInvestment;
	}

	public void setMonthlyInvestment(Double monthlyInvestment) {
		this.monthlyInvestment = monthlyInvestment;
	}

	public Double getGoalAmount() {
		return goalAmount;
	}

	public void setGoalAmount(Double goalAmount) {
		this.goalAmount = goalAmount;
	}

	public Double getPeriod() {
		return period;
	}

	public void setPeriod(Double period) {
		this.period = period;
	}

	public Double getSuccess() {
		return success;
	}

	public void setSuccess(Double success) {
		this.success = success;
	}

	public Double getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Double companyId) {
		this.companyId = companyId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Double getTotalProfit() {
		return totalProfit;
	}

	public void setTotalProfit(Double totalProfit) {
		this.totalProfit = totalProfit;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Boolean getHasProfit() {
		return hasProfit;
	}

	public void setHasProfit(Boolean hasProfit) {
		this.hasProfit = hasProfit;
	}
}
