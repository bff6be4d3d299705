/*
 * Holds one bank wealth-management product as a flat record that a DAO class, named by string in
 * the annotation, persists, and that also plugs into a list-text widget through
 * TextLineRepairInterface. Fields are public and each also has a plain getter and setter, so
 * either path reads and writes the same value with no validation or copying. Service-side values
 * sit above the group of local flags and type codes. The two interface methods expose the service
 * product ID as the key and the product name as the display text.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairInterface;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * The DAO is referenced by a fully qualified string, so the compiler does not check it; moving or
 * renaming that DAO class means editing this string by hand.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.BankProductInfoEntityDao")
public class BankProductInfoEntity implements
		TextLineRepairInterface<String>, Serializable {

	/**
	 * Nullable Long row identifier, kept apart from the server-side awbBankProductId that serves
	 * as the widget key.
	 */
	public Long id;

	// 传递服务接口
	public String awbBankProductId;
	public String productName;
	public Integer productTerm;
	/**
	 * Rates, risk level and threshold are boxed Doubles, so an unset value is null and unboxing it
	 * in arithmetic throws NullPointerException.
	 */
	public Double annualRate;
	public Double riskLevel;
	public String riskLevelName;
	public Double acquiredRate;
	public Double investmentThreshold;
	public Integer profitabilityType;
	public String profitabilityTypeName;
	public String productType;
	public String bankPinYin;
	public String bankName;
	/**
	 * Date objects are stored by reference everywhere in this class, so a caller that later
	 * mutates the Date it passed in also changes this entity.
	 */
	public Date saleEndTime; // 销售结束时间
	public Date saleStartTime; // 销售开始时间
	public Date investStartTime; // 起息日
	public Date investEndTime; // 到期日
	/**
	 * Like the other Boolean flags here, null means unset; code that writes if (getIsBreakeven())
	 * gets a NullPointerException when it is null.
	 */
	public Boolean isBreakeven;

	// 权重
	public Double weight;
	public Boolean isCollectionProduct;

	// 本地接口
	public Boolean isAccountProduct;
	public Boolean isLibilityProduct;
	public String mainType;
	public String subType;
	public String secondSubType;
	/**
	 * Kept as a String, unlike the numeric annualRate and acquiredRate, and never parsed here.
	 */
	public String rate;// 产品风险收益点
	public String rateName;

	/**
	 * Leaves every field null, so values are filled afterwards through the public fields or
	 * setters.
	 */
	public BankProductInfoEntity() {
	}

	/**
	 * Sets only the local id; all other fields stay null.
	 */
	public BankProductInfoEntity(Long id) {
		this.id = id;
	}

	/**
	 * Assigns all 28 fields positionally with no checks. Many neighbouring parameters share a
	 * type, and the order is saleEndTime before saleStartTime but investStartTime before
	 * investEndTime. Swapping two arguments therefore compiles silently and stores dates in the
	 * wrong fields.
	 */
	public BankProductInfoEntity(Long id, String awbBankProductId,
			String productName, Integer productTerm, Double annualRate,
			Double riskLevel, String riskLevelName, Double acquiredRate,
			Double investmentThreshold, Integer profitabilityType,
			String profitabilityTypeName, String productType,
			String bankPinYin, String bankName, Date saleEndTime,
			Date saleStartTime, Date investStartTime, Date investEndTime,
			Boolean isBreakeven, Double weight, Boolean isCollectionProduct,
			Boolean isAccountProduct, Boolean isLibilityProduct,
			String mainType, String subType, String secondSubType, String rate,
			String rateName) {
		this.id = id;
		this.awbBankProductId = awbBankProductId;
		this.productName = productName;
		this.productTerm = productTerm;
		this.annualRate = annualRate;
		this.riskLevel = riskLevel;
		this.riskLevelName = riskLevelName;
		this.acquiredRate = acquiredRate;
		this.investmentThreshold = investmentThreshold;
		this.profitabilityType = profitabilityType;
		this.profitabilityTypeName = profitabilityTypeName;
		this.productType = productType;
		this.bankPinYin = bankPinYin;
		this.bankName = bankName;
		this.saleEndTime = saleEndTime;
		this.saleStartTime = saleStartTime;
		this.investStartTime = investStartTime;
		this.investEndTime = investEndTime;
		this.isBreakeven = isBreakeven;
		this.weight = weight;
		this.isCollectionProduct = isCollectionProduct;
		this.isAccountProduct = isAccountProduct;
		this.isLibilityProduct = isLibilityProduct;
		this.mainType = mainType;
		this.subType = subType;
		this.secondSubType = secondSubType;
		this.rate = rate;
		this.rateName = rateName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAwbBankProductId() {
		return awbBankProductId;
	}

	public void setAwbBankProductId(String awbBankProductId) {
		this.awbBankProductId = awbBankProductId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getProductTerm() {
		return productTerm;
	}

	public void setProductTerm(Integer productTerm) {
		this.productTerm = productTerm;
	}

	public Double getAnnualRate() {
		return annualRate;
	}

	public void setAnnualRate(Double annualRate) {
		this.annualRate = annualRate;
	}

	public Double getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(Double riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getRiskLevelName() {
		return riskLevelName;
	}

	public void setRiskLevelName(String riskLevelName) {
		this.riskLevelName = riskLevelName;
	}

	public Double getAcquiredRate() {
		return acquiredRate;
	}

	public void setAcquiredRate(Double acquiredRate) {
		this.acquiredRate = acquiredRate;
	}

	public Double getInvestmentThreshold() {
		return investmentThreshold;
	}

	public void setInvestmentThreshold(Double investmentThreshold) {
		this.investmentThreshold = investmentThreshold;
	}

	public Integer getProfitabilityType() {
		return profitabilityType;
	}

	public void setProfitabilityType(Integer profitabilityType) {
		this.profitabilityType = profitabilityType;
	}

	public String getProfitabilityTypeName() {
		return profitabilityTypeName;
	}

	public void setProfitabilityTypeName(String profitabilityTypeName) {
		this.profitabilityTypeName = profitabilityTypeName;
	}
	
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getBankPinYin() {
		return bankPinYin;
	}

	public void setBankPinYin(String bankPinYin) {
		this.bankPinYin = bankPinYin;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public Date getSaleEndTime() {
		return saleEndTime;
	}

	public void setSaleEndTime(Date saleEndTime) {
		this.saleEndTime = saleEndTime;
	}

	public Date getSaleStartTime() {
		return saleStartTime;
	}

	public void setSaleStartTime(Date saleStartTime) {
		this.saleStartTime = saleStartTime;
	}

	public Date getInvestStartTime() {
		return investStartTime;
	}

	public void setInvestStartTime(Date investStartTime) {
		this.investStartTime = investStartTime;
	}

	public Date getInvestEndTime() {
		return investEndTime;
	}

	public void setInvestEndTime(Date investEndTime) {
		this.investEndTime = investEndTime;
	}

	/**
	 * Returns the boxed value, which may be null; the same holds for the other Boolean getters
	 * below.
	 */
	public Boolean getIsBreakeven() {
		return isBreakeven;
	}

	public void setIsBreakeven(Boolean isBreakeven) {
		this.isBreakeven = isBreakeven;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Boolean getIsCollectionProduct() {
		return isCollectionProduct;
	}

	public void setIsCollectionProduct(Boolean isCollectionProduct) {
		this.isCollectionProduct = isCollectionProduct;
	}

	public Boolean getIsAccountProduct() {
		return isAccountProduct;
	}

	public void setIsAccountProduct(Boolean isAccountProduct) {
		this.isAccountProduct = isAccountProduct;
	}

	public Boolean getIsLibilityProduct() {
		return isLibilityProduct;
	}

	public void setIsLibilityProduct(Boolean isLibilityProduct) {
		this.isLibilityProduct = isLibilityProduct;
	}

	public String getMainType() {
		return mainType;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getSecondSubType() {
		return secondSubType;
	}

	public void setSecondSubType(String secondSubType) {
		this.secondSubType = secondSubType;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getRateName() {
		return rateName;
	}

	public void setRateName(String rateName) {
		this.rateName = rateName;
	}

	/**
	 * The widget key is the server product ID, not the local id. Two entities with different local
	 * ids but the same awbBankProductId report the same key, and an entity built with only an id
	 * reports null.
	 */
	@Override
	public String getOnlyKeyValue() {
		return awbBankProductId;
	}

	/**
	 * Display text is productName as stored; it is null if that field was never set.
	 */
	@Override
	public String getDescribleValue() {
		return productName;
	}
}
