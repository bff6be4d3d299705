/*
 * Holds one product's record as a flat set of nullable fields: names and type codes, a row of
 * period returns, the latest price and its date, fees, fund identifiers, list flags and three
 * classification levels. Every field is public and also has a plain getter and setter, so callers
 * may read or write either way. No method checks, converts or links values. The class annotation
 * ties the type to a DAO class named by string, and Serializable lets an instance be passed or
 * stored as one unit.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * The DAO is named by a string literal, so the compiler does not check it; moving or renaming that
 * class means editing this value by hand.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.ProductInfoEntityDao")
public class ProductInfoEntity implements Serializable  {

	/**
	 * Boxed Long, so a record can exist with no key at all; null here is distinct from 0, and the
	 * no-argument constructor leaves it null.
	 */
	public Long id;
	public String assetType;

	public String assetTypeName;

	public String fundName;
	/**
	 * This and the other return and price figures are boxed Double, so any may be null; unboxing
	 * one into a double for arithmetic or formatting throws NullPointerException when it was never
	 * set.
	 */
	public Double dayUpsAndDowns;
	public Double oneMonthReturn;
	public Double threeMonthReturn;
	public Double sixMonthReturn;
	public Double yearReturn;
	public Double threeYearReturn;
	public Double latestPrice;
	public String awbFundID;
	/**
	 * Stored by reference: the constructor and setter keep the caller's Date and the getter
	 * returns that same object, so changing it elsewhere, for example with setTime, changes this
	 * record.
	 */
	public Date launchDate;
	/**
	 * Kept as text rather than a number, as is minInitInvestLS below, so sorting or comparing
	 * amounts needs parsing first, with null and non-numeric text handled.
	 */
	public String fundSize;
	public String fundCompanyName;
	/**
	 * Typed Integer, not String, and passed through unchanged by the constructor and accessors;
	 * callers get a number or null.
	 */
	public Integer researchRatingImageUrl ;
	public String fundsManager;

	public Double initialFee;

	public String minInitInvestLS;

	public String fundPinYin;
	
	/**
	 * The three Boolean flags are boxed and may be null, which is neither true nor false; test
	 * them with Boolean.TRUE.equals(...) rather than unboxing them in a condition.
	 */
	public Boolean isCollectionProduct;
	public Boolean isAccountProduct;
	public Boolean isLibilityProduct;
	/**
	 * Unlike the Boolean flags above this flag is a String, so it must be compared with equals
	 * against the expected text, not with ==.
	 */
	public String ischeck;
	public String mSedol;
	public Double value;
	public Double totalDistribution;
	public Date excludingDate;
	public Date latestPriceDate;
	
	public String productType;
	/**
	 * Named like the Boolean isLibilityProduct but typed String; the two are separate fields and
	 * no code here keeps them in agreement.
	 */
	public String isProductLibility;
	
	public Double weight;//权重
	/**
	 * The text and numeric forms are set separately, so updating return_3m does not refresh this
	 * string.
	 */
	public String return_3m_text;//近期收益字符串
	public Double return_3m;//近期收益
	
	public String fundManagerCode;//基金经理id
	
	/**
	 * Three classification levels kept as independent strings; no code here requires a lower level
	 * to be set only when the one above it is.
	 */
	public String mainType;
	public String subType;
	public String secondSubType;
	public String rate;
	public String rateName;
	
	
	/**
	 * Leaves every field null, including id; callers fill the record through setters or the public
	 * fields.
	 */
	public ProductInfoEntity() {
	}

	/**
	 * Sets only the key; every other field stays null until assigned.
	 */
	public ProductInfoEntity(Long id) {
		this.id = id;
	}

	/**
	 * Takes all forty fields positionally in declaration order; neighbours often share a type,
	 * such as the run of five return Doubles, so swapped arguments compile without error. Adding a
	 * field means adding a parameter here and updating every caller.
	 */
	public ProductInfoEntity(Long id, String assetType, String assetTypeName, String fundName, Double dayUpsAndDowns, Double oneMonthReturn, Double threeMonthReturn, Double sixMonthReturn, Double yearReturn, Double threeYearReturn, Double latestPrice, String awbFundID, Date launchDate, String fundSize, String fundCompanyName, Integer researchRatingImageUrl, String fundsManager, Double initialFee, String minInitInvestLS, String fundPinYin, Boolean isCollectionProduct, Boolean isAccountProduct, Boolean isLibilityProduct, String ischeck, String mSedol, Double value, Double totalDistribution, Date excludingDate, Date latestPriceDate, String productType, String isProductLibility, Double weight, String return_3m_text, Double return_3m, String fundManagerCode, String mainType, String subType, String secondSubType, String rate, String rateName) {
		this.id = id;
		this.assetType = assetType;
		this.assetTypeName = assetTypeName;
		this.fundName = fundName;
		this.dayUpsAndDowns = dayUpsAndDowns;
		this.oneMonthReturn = oneMonthReturn;
		this.threeMonthReturn = threeMonthReturn;
		this.sixMonthReturn = sixMonthReturn;
		this.yearReturn = yearReturn;
		this.threeYearReturn = threeYearReturn;
		this.latestPrice = latestPrice;
		this.awbFundID = awbFundID;
		this.launchDate = launchDate;
		this.fundSize = fundSize;
		this.fundCompanyName = fundCompanyName;
		this.researchRatingImageUrl = researchRatingImageUrl;
		this.fundsManager = fundsManager;
		this.initialFee = initialFee;
		this.minInitInvestLS = minInitInvestLS;
		this.fundPinYin = fundPinYin;
		this.isCollectionProduct = isCollectionProduct;
		this.isAccountProduct = isAccountProduct;
		this.isLibilityProduct = isLibilityProduct;
		this.ischeck = ischeck;
		this.mSedol = mSedol;
		this.value = value;
		this.totalDistribution = totalDistribution;
		this.excludingDate = excludingDate;
		this.latestPriceDate = latestPriceDate;
		this.productType = productType;
		this.isProductLibility = isProductLibility;
		this.weight = weight;
		this.return_3m_text = return_3m_text;
		this.return_3m = return_3m;
		this.fundManagerCode = fundManagerCode;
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

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getAssetTypeName() {
		return assetTypeName;
	}

	public void setAssetTypeName(String assetTypeName) {
		this.assetTypeName = assetTypeName;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public Double getDayUpsAndDowns() {
		return dayUpsAndDowns;
	}

	public void setDayUpsAndDowns(Double dayUpsAndDowns) {
		this.dayUpsAndDowns = dayUpsAndDowns;
	}

	public Double getOneMonthReturn() {
		return oneMonthReturn;
	}

	public void setOneMonthReturn(Double oneMonthReturn) {
		this.oneMonthReturn = oneMonthReturn;
	}

	public Double getThreeMonthReturn() {
		return threeMonthReturn;
	}

	public void setThreeMonthReturn(Double threeMonthReturn) {
		this.threeMonthReturn = threeMonthReturn;
	}

	public Double getSixMonthReturn() {
		return sixMonthReturn;
	}

	public void setSixMonthReturn(Double sixMonthReturn) {
		this.sixMonthReturn = sixMonthReturn;
	}

	public Double getYearReturn() {
		return yearReturn;
	}

	public void setYearReturn(Double yearReturn) {
		this.yearReturn = yearReturn;
	}

	public Double getThreeYearReturn() {
		return threeYearReturn;
	}

	public void setThreeYearReturn(Double threeYearReturn) {
		this.threeYearReturn = threeYearReturn;
	}

	public Double getLatestPrice() {
		return latestPrice;
	}

	public void setLatestPrice(Double latestPrice) {
		this.latestPrice = latestPrice;
	}

	public String getAwbFundID() {
		return awbFundID;
	}

	public void setAwbFundID(String awbFundID) {
		this.awbFundID = awbFundID;
	}

	public Date getLaunchDate() {
		return launchDate;
	}

	public void setLaunchDate(Date launchDate) {
		this.launchDate = launchDate;
	}

	public String getFundSize() {
		return fundSize;
	}

	public void setFundSize(String fundSize) {
		this.fundSize = fundSize;
	}

	public String getFundCompanyName() {
		return fundCompanyName;
	}

	public void setFundCompanyName(String fundCompanyName) {
		this.fundCompanyName = fundCompanyName;
	}

	public Integer getResearchRatingImageUrl() {
		return researchRatingImageUrl;
	}

	public void setResearchRatingImageUrl(Integer researchRatingImageUrl) {
		this.researchRatingImageUrl = researchRatingImageUrl;
	}

	public String getFundsManager() {
		return fundsManager;
	}

	public void setFundsManager(String fundsManager) {
		this.fundsManager = fundsManager;
	}

	public Double getInitialFee() {
		return initialFee;
	}

	public void setInitialFee(Double initialFee) {
		this.initialFee = initialFee;
	}

	public String getMinInitInvestLS() {
		return minInitInvestLS;
	}

	public void setMinInitInvestLS(String minInitInvestLS) {
		this.minInitInvestLS = minInitInvestLS;
	}

	public String getFundPinYin() {
		return fundPinYin;
	}

	public void setFundPinYin(String fundPinYin) {
		this.fundPinYin = fundPinYin;
	}

	/**
	 * Because the field name already starts with is, the getter is getIsCollectionProduct and
	 * JavaBeans introspection reports a property named isCollectionProduct, matching the field.
	 */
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

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}

	/**
	 * JavaBeans decapitalization leaves MSedol unchanged because its first two letters are upper
	 * case, so introspection reports the property as MSedol rather than the field name mSedol.
	 */
	public String getMSedol() {
		return mSedol;
	}

	public void setMSedol(String mSedol) {
		this.mSedol = mSedol;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public Double getTotalDistribution() {
		return totalDistribution;
	}

	public void setTotalDistribution(Double totalDistribution) {
		this.totalDistribution = totalDistribution;
	}

	public Date getExcludingDate() {
		return excludingDate;
	}

	public void setExcludingDate(Date excludingDate) {
		this.excludingDate = excludingDate;
	}

	public Date getLatestPriceDate() {
		return latestPriceDate;
	}

	public void setLatestPriceDate(Date latestPriceDate) {
		this.latestPriceDate = latestPriceDate;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getIsProductLibility() {
		return isProductLibility;
	}

	public void setIsProductLibility(String isProductLibility) {
		this.isProductLibility = isProductLibility;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getReturn_3m_text() {
		return return_3m_text;
	}

	public void setReturn_3m_text(String return_3m_text) {
		this.return_3m_text = return_3m_text;
	}

	public Double getReturn_3m() {
		return return_3m;
	}

	public void setReturn_3m(Double return_3m) {
		this.return_3m = return_3m;
	}

	public String getFundManagerCode() {
		return fundManagerCode;
	}

	public void setFundManagerCode(String fundManagerCode) {
		this.fundManagerCode = fundManagerCode;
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

}
