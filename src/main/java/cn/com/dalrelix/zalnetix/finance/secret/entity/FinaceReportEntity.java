/*
 * Holds one financial health report. It stores Double totals for assets, liability, net assets and
 * monthly income and expenses, ratio figures as strings, Integer scores and status flags,
 * free-text descriptions and suggestions for each area, and float High and Low pairs for each
 * ratio. Nothing here computes a value: every field holds exactly what a constructor, setter or
 * direct public write put there. The two long constructors fill only part of the fields, so the
 * savings and expenses status texts, all premium fields, the four other suggestion texts and every
 * float pair must be set separately.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * The dao attribute is an unchecked string naming the DAO class linked to this entity, so it must
 * follow any rename of that class.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.FinaceReportEntityDao")
public class FinaceReportEntity implements Serializable {


	/**
	 * Leaves every object field null and every float field at 0.0f.
	 */
	public FinaceReportEntity() {
	}

	/**
	 * Sets only id; everything else keeps its default, null for object fields and 0.0f for the
	 * floats.
	 */
	public FinaceReportEntity(Long id) {
		this.id = id;
	}

	/**
	 * Sets twenty-six fields positionally and leaves updatedDate null; neighbouring parameters
	 * often share a type (five Doubles, then six ratio Strings in a row, then String and Integer
	 * pairs), so a swapped argument compiles and lands in the wrong field.
	 */
	public FinaceReportEntity(Long id, Double totalAssets, Double totalLiability, Double totalNetAssets, Double totalMonthlyIncome, Double totalMonthlyExpenses, String debtToIncomeRatio, String libilitiesRatio, String investToNetAssetsRatio, String liquidityRatio, String savingsRatio, String expensesRatio, Integer financialHealth, Integer healthRatio, String healthComparison, String clientName, String healthReportUrl, Date createdDate, String debtToIncomeDescription, Integer isDebtToIncomeNormal, String libilitiesDescription, Integer isLibilitiesNormal, String investToNetAssetsDescription, Integer isInvestToNetAssetsNormal, String liquidityDescription, Integer isLiquidityNormal) {
		this.id = id;
		this.totalAssets = totalAssets;
		this.totalLiability = totalLiability;
		this.totalNetAssets = totalNetAssets;
		this.totalMonthlyIncome = totalMonthlyIncome;
		this.totalMonthlyExpenses = totalMonthlyExpenses;
		this.debtToIncomeRatio = debtToIncomeRatio;
		this.libilitiesRatio = libilitiesRatio;
		this.investToNetAssetsRatio = investToNetAssetsRatio;
		this.liquidityRatio = liquidityRatio;
		this.savingsRatio = savingsRatio;
		this.expensesRatio = expensesRatio;
		this.financialHealth = financialHealth;
		this.healthRatio = healthRatio;
		this.healthComparison = healthComparison;
		this.clientName = clientName;
		this.healthReportUrl = healthReportUrl;
		this.createdDate = createdDate;
		this.debtToIncomeDescription = debtToIncomeDescription;
		this.isDebtToIncomeNormal = isDebtToIncomeNormal;
		this.libilitiesDescription = libilitiesDescription;
		this.isLibilitiesNormal = isLibilitiesNormal;
		this.investToNetAssetsDescription = investToNetAssetsDescription;
		this.isInvestToNetAssetsNormal = isInvestToNetAssetsNormal;
		this.liquidityDescription = liquidityDescription;
		this.isLiquidityNormal = isLiquidityNormal;
	}

	/**
	 * Takes the same twenty-six arguments plus a trailing String updatedDate; that extra parameter
	 * is the only difference between the two overloads, even though its assignment comes before
	 * createdDate's.
	 */
	public FinaceReportEntity(Long id, Double totalAssets, Double totalLiability, Double totalNetAssets, Double totalMonthlyIncome, Double totalMonthlyExpenses, String debtToIncomeRatio, String libilitiesRatio, String investToNetAssetsRatio, String liquidityRatio, String savingsRatio, String expensesRatio, Integer financialHealth, Integer healthRatio, String healthComparison, String clientName, String healthReportUrl, Date createdDate, String debtToIncomeDescription, Integer isDebtToIncomeNormal, String libilitiesDescription, Integer isLibilitiesNormal, String investToNetAssetsDescription, Integer isInvestToNetAssetsNormal, String liquidityDescription, Integer isLiquidityNormal, String updatedDate) {
		this.id = id;
		this.totalAssets = totalAssets;
		this.totalLiability = totalLiability;
		this.totalNetAssets = totalNetAssets;
		this.totalMonthlyIncome = totalMonthlyIncome;
		this.totalMonthlyExpenses = totalMonthlyExpenses;
		this.debtToIncomeRatio = debtToIncomeRatio;
		this.libilitiesRatio = libilitiesRatio;
		this.investToNetAssetsRatio = investToNetAssetsRatio;
		this.liquidityRatio = liquidityRatio;
		this.savingsRatio = savingsRatio;
		this.expensesRatio = expensesRatio;
		this.financialHealth = financialHealth;
		this.healthRatio = healthRatio;
		this.healthComparison = healthComparison;
		this.clientName = clientName;
		this.healthReportUrl = healthReportUrl;
		this.updatedDate = updatedDate;
		this.createdDate = createdDate;
		this.debtToIncomeDescription = debtToIncomeDescription;
		this.isDebtToIncomeNormal = isDebtToIncomeNormal;
		this.libilitiesDescription = libilitiesDescription;
		this.isLibilitiesNormal = isLibilitiesNormal;
		this.investToNetAssetsDescription = investToNetAssetsDescription;
		this.isInvestToNetAssetsNormal = isInvestToNetAssetsNormal;
		this.liquidityDescription = liquidityDescription;
		this.isLiquidityNormal = isLiquidityNormal;
	}

	/**
	 * Boxed Long, null unless passed to a constructor or setId.
	 */
	public Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * 总资产
	 */
	public Double totalAssets;
	
	/**
	 * The totals are boxed Doubles and may be null, e.g. after the id-only constructor, so
	 * unboxing one in arithmetic needs a null check first.
	 */
	public Double getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(Double totalAssets) {
		this.totalAssets = totalAssets;
	}
	
	/**
	 * 总负债
	 */
	public Double totalLiability;

	public Double getTotalLiability() {
		return totalLiability;
	}

	public void setTotalLiability(Double totalLiability) {
		this.totalLiability = totalLiability;
	}

	/**
	 * 净资产
	 */
	public Double totalNetAssets;

	/**
	 * Net assets are stored as supplied, not derived here from totalAssets minus totalLiability;
	 * 500000 assets and 200000 liability do not by themselves make this 300000, so the three agree
	 * only if whoever sets them keeps them consistent.
	 */
	public Double getTotalNetAssets() {
		return totalNetAssets;
	}

	public void setTotalNetAssets(Double totalNetAssets) {
		this.totalNetAssets = totalNetAssets;
	}

	/**
	 * 总月收入
	 */
	public Double totalMonthlyIncome;

	public Double getTotalMonthlyIncome() {
		return totalMonthlyIncome;
	}

	public void setTotalMonthlyIncome(Double totalMonthlyIncome) {
		this.totalMonthlyIncome = totalMonthlyIncome;
	}

	/**
	 * 总月支出
	 */
	public Double totalMonthlyExpenses;

	public Double getTotalMonthlyExpenses() {
		return totalMonthlyExpenses;
	}

	public void setTotalMonthlyExpenses(Double totalMonthlyExpenses) {
		this.totalMonthlyExpenses = totalMonthlyExpenses;
	}

	/**
	 * 负债
	 */
	public String debtToIncomeRatio;

	/**
	 * Each ratio is kept as a String whose text format depends on whoever sets it, so comparing
	 * one with its float High and Low pair means parsing it first.
	 */
	public String getDebtToIncomeRatio() {
		return debtToIncomeRatio;
	}

	public void setDebtToIncomeRatio(String debtToIncomeRatio) {
		this.debtToIncomeRatio = debtToIncomeRatio;
	}

	/**
	 * 杠杆率
	 */
	public String libilitiesRatio;

	public String getLibilitiesRatio() {
		return libilitiesRatio;
	}

	public void setLibilitiesRatio(String libilitiesRatio) {
		this.libilitiesRatio = libilitiesRatio;
	}

	/**
	 * 投资比率
	 */
	public String investToNetAssetsRatio;

	public String getInvestToNetAssetsRatio() {
		return investToNetAssetsRatio;
	}

	public void setInvestToNetAssetsRatio(String investToNetAssetsRatio) {
		this.investToNetAssetsRatio = investToNetAssetsRatio;
	}

	/**
	 * 流动性比率
	 */
	public String liquidityRatio;

	public String getLiquidityRatio() {
		return liquidityRatio;
	}

	public void setLiquidityRatio(String liquidityRatio) {
		this.liquidityRatio = liquidityRatio;
	}

	/**
	 * 储蓄比率
	 */
	public String savingsRatio;

	public String getSavingsRatio() {
		return savingsRatio;
	}

	public void setSavingsRatio(String savingsRatio) {
		this.savingsRatio = savingsRatio;
	}

	/**
	 * 支出比率
	 */
	public String expensesRatio;

	public String getExpensesRatio() {
		return expensesRatio;
	}

	public void setExpensesRatio(String expensesRatio) {
		this.expensesRatio = expensesRatio;
	}

	/**
	 * 财务健康
	 */
	public Integer financialHealth;

	/**
	 * financialHealth and healthRatio are nullable Integers with no range enforced here, and
	 * unboxing a null one throws NullPointerException.
	 */
	public Integer getFinancialHealth() {
		return financialHealth;
	}

	public void setFinancialHealth(Integer financialHealth) {
		this.financialHealth = financialHealth;
	}

	/**
	 * 当前健康评级
	 */
	public Integer healthRatio;

	public Integer getHealthRatio() {
		return healthRatio;
	}

	public void setHealthRatio(Integer healthRatio) {
		this.healthRatio = healthRatio;
	}

	/**
	 * 评级统计比较
	 */
	public String healthComparison;

	public String getHealthComparison() {
		return healthComparison;
	}

	public void setHealthComparison(String healthComparison) {
		this.healthComparison = healthComparison;
	}

	/**
	 * 用户真实名字
	 */
	public String clientName;

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	/**
	 * 生成的健康图表URL
	 */
	public String healthReportUrl;

	public String getHealthReportUrl() {
		return healthReportUrl;
	}

	public void setHealthReportUrl(String healthReportUrl) {
		this.healthReportUrl = healthReportUrl;
	}
	
	/**
	 * 更新时间
	 */
	public String updatedDate;

	/**
	 * updatedDate is a String while createdDate is a java.util.Date, so the two cannot be compared
	 * without converting one; only the twenty-seven-argument constructor and this setter assign
	 * it.
	 */
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	
	/**
	 * 生成时间
	 */
	public Date createdDate;

	/**
	 * Returns the stored Date object itself, so changing the returned object changes this report's
	 * createdDate.
	 */
	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * 负债状态描述
	 */
	public String debtToIncomeDescription;

	public String getDebtToIncomeDescription() {
		return debtToIncomeDescription;
	}

	public void setDebtToIncomeDescription(String debtToIncomeDescription) {
		this.debtToIncomeDescription = debtToIncomeDescription;
	}
	
	/**
	 * 负债状态
	 */
	public Integer isDebtToIncomeNormal;

	/**
	 * Each is...Normal field is an Integer rather than a boolean, so it may be null or any number;
	 * the constructors set it together with the matching ...Description text.
	 */
	public Integer getIsDebtToIncomeNormal() {
		return isDebtToIncomeNormal;
	}

	public void setIsDebtToIncomeNormal(Integer isDebtToIncomeNormal) {
		this.isDebtToIncomeNormal = isDebtToIncomeNormal;
	}
	
	/**
	 * 杠杆率状态描述
	 */
	public String libilitiesDescription;

	public String getLibilitiesDescription() {
		return libilitiesDescription;
	}

	public void setLibilitiesDescription(String libilitiesDescription) {
		this.libilitiesDescription = libilitiesDescription;
	}
	
	/**
	 * 杠杆率状态
	 */
	public Integer isLibilitiesNormal;

	public Integer getIsLibilitiesNormal() {
		return isLibilitiesNormal;
	}

	public void setIsLibilitiesNormal(Integer isLibilitiesNormal) {
		this.isLibilitiesNormal = isLibilitiesNormal;
	}

	/**
	 * 投资比率状态描述
	 */
	public String investToNetAssetsDescription;

	public String getInvestToNetAssetsDescription() {
		return investToNetAssetsDescription;
	}

	public void setInvestToNetAssetsDescription(String investToNetAssetsDescription) {
		this.investToNetAssetsDescription = investToNetAssetsDescription;
	}
	
	/**
	 * 投资比率状态
	 */
	public Integer isInvestToNetAssetsNormal;

	public Integer getIsInvestToNetAssetsNormal() {
		return isInvestToNetAssetsNormal;
	}

	public void setIsInvestToNetAssetsNormal(Integer isInvestToNetAssetsNormal) {
		this.isInvestToNetAssetsNormal = isInvestToNetAssetsNormal;
	}

	/**
	 * 流动性状态描述
	 */
	public String liquidityDescription;

	public String getLiquidityDescription() {
		return liquidityDescription;
	}

	public void setLiquidityDescription(String liquidityDescription) {
		this.liquidityDescription = liquidityDescription;
	}
	
	/**
	 * 流动性状态
	 */
	public Integer isLiquidityNormal;

	public Integer getIsLiquidityNormal() {
		return isLiquidityNormal;
	}

	public void setIsLiquidityNormal(Integer isLiquidityNormal) {
		this.isLiquidityNormal = isLiquidityNormal;
	}
	
	
	/**
	 * 储蓄状态
	 */
	public Integer isSavingsNormal;
	/**
	 * No constructor sets the savings, expenses and premium status, suggestion and description
	 * fields from here on, so they stay null until these setters or direct writes fill them.
	 */
	public Integer getIsSavingsNormal() {
		return isSavingsNormal;
	}

	public void setIsSavingsNormal(Integer isSavingsNormal) {
		this.isSavingsNormal = isSavingsNormal;
	}

	/**
	 * 储蓄状态建议
	 */
	public String savingsSuggest;
	public String getSavingsSuggest() {
		return savingsSuggest;
	}

	public void setSavingsSuggest(String savingsSuggest) {
		this.savingsSuggest = savingsSuggest;
	}
	
	/**
	 * 储蓄状态描述
	 */
	public String savingsDescription;
	public String getSavingsDescription() {
		return savingsDescription;
	}

	public void setSavingsDescription(String savingsDescription) {
		this.savingsDescription = savingsDescription;
	}

	/**
	 * 支出状态
	 */
	public Integer isExpensesNormal;
	public Integer getIsExpensesNormal() {
		return isExpensesNormal;
	}

	public void setIsExpensesNormal(Integer isExpensesNormal) {
		this.isExpensesNormal = isExpensesNormal;
	}

	/**
	 * 支出建议
	 */
	public String expensesSuggest;
	public String getExpensesSuggest() {
		return expensesSuggest;
	}
	public void setExpensesSuggest(String expensesSuggest) {
		this.expensesSuggest = expensesSuggest;
	}
	
	/**
	 * 支出描述
	 */
	public String expensesDescription;
	public String getExpensesDescription() {
		return expensesDescription;
	}

	public void setExpensesDescription(String expensesDescription) {
		this.expensesDescription = expensesDescription;
	}

	/**
	 * 保险状态比例
	 */
	public String premiumRatio;

	/**
	 * premiumRatio is a String like the other ratios, while its premiumHigh and premiumLow pair
	 * are floats.
	 */
	public String getPremiumRatio() {
		return premiumRatio;
	}

	public void setPremiumRatio(String premiumRatio) {
		this.premiumRatio = premiumRatio;
	}
	
	/**
	 * 保险状态
	 */
	public Integer isPremiumNormal;
	public Integer getIsPremiumNormal() {
		return isPremiumNormal;
	}

	public void setIsPremiumNormal(Integer isPremiumNormal) {
		this.isPremiumNormal = isPremiumNormal;
	}
	
	/**
	 * 保险建议
	 */
	public String premiumSuggest;
	public String getPremiumSuggest() {
		return premiumSuggest;
	}

	public void setPremiumSuggest(String premiumSuggest) {
		this.premiumSuggest = premiumSuggest;
	}

	/**
	 * 保险描述
	 */
	public String premiumDescription;
	public String getPremiumDescription() {
		return premiumDescription;
	}

	public void setPremiumDescription(String premiumDescription) {
		this.premiumDescription = premiumDescription;
	}
	
	
	
	/**
	 * 负债建议
	 */
	public String debtToIncomeSuggest;
	
	/**
	 * The debtToIncome, libilities, investToNetAssets and liquidity ...Suggest texts are also
	 * outside both constructors, unlike their ...Description partners.
	 */
	public String getDebtToIncomeSuggest() {
		return debtToIncomeSuggest;
	}

	public void setDebtToIncomeSuggest(String debtToIncomeSuggest) {
		this.debtToIncomeSuggest = debtToIncomeSuggest;
	}
	
	/**
	 * 杠杆率建议
	 */
	public String libilitiesSuggest;
	
	public String getLibilitiesSuggest() {
		return libilitiesSuggest;
	}

	public void setLibilitiesSuggest(String libilitiesSuggest) {
		this.libilitiesSuggest = libilitiesSuggest;
	}
	
	
	/**
	 * 投资比率建议
	 */
	public String investToNetAssetsSuggest;
	
	public String getInvestToNetAssetsSuggest() {
		return investToNetAssetsSuggest;
	}

	public void setInvestToNetAssetsSuggest(String investToNetAssetsSuggest) {
		this.investToNetAssetsSuggest = investToNetAssetsSuggest;
	}
	
	
	/**
	 * 流动性建议
	 */
	public String liquiditySuggest;
	
	public String getLiquiditySuggest() {
		return liquiditySuggest;
	}

	public void setLiquiditySuggest(String liquiditySuggest) {
		this.liquiditySuggest = liquiditySuggest;
	}
	
	
	/**
	 * 负债率
	 */
	public float debtToIncomeHigh;
	/**
	 * debtToIncomeHigh and debtToIncomeLow are primitive floats with no getter or setter and no
	 * constructor argument, so they read 0.0f until written directly, and nothing here requires
	 * High to be at or above Low.
	 */
	public float debtToIncomeLow;

	/**
	 * 杠杆率
	 */
	public float libilitiesHigh;
	/**
	 * libilitiesHigh and libilitiesLow follow the same rule: public floats, 0.0f until assigned,
	 * with no accessors.
	 */
	public float libilitiesLow;

	/**
	 * 投资比率
	 */
	public float investToNetAssetsHigh;
	/**
	 * investToNetAssetsHigh and investToNetAssetsLow are likewise 0.0f unless assigned directly.
	 */
	public float investToNetAssetsLow;

	/**
	 * 流动性比率
	 */
	public float liquidityHigh;
	/**
	 * liquidityHigh and liquidityLow are reachable only as public fields and start at 0.0f.
	 */
	public float liquidityLow;
	
	/**
	 * 保险状态比例
	 */
	public float premiumHigh;
	/**
	 * premiumHigh and premiumLow default to 0.0f, and no constructor or setter touches them.
	 */
	public float premiumLow;

	/**
	 * 储蓄状态比例
	 */
	public float savingsHigh;
	/**
	 * savingsHigh and savingsLow, like every other pair, are filled only by direct field writes.
	 */
	public float savingsLow;
	
}
