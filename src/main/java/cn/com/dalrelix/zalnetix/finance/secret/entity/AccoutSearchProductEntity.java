/*
 * Carries one product record as a Serializable bean: its identity, names, type classification,
 * return figures and dates, in public fields that are also exposed through getters and setters.
 * There are three constructors: an empty one, one that sets only the id, and one that fills every
 * field in declaration order. The class-level annotation names the DAO class that links it to a
 * SQLite table. Nothing here reads, checks or derives any value.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

@SQLiteLinkTable(dao="cn.com.dalrelix.zalnetix.finance.secret.dao.AccoutSearchProductEntityDao")
public class AccoutSearchProductEntity implements Serializable{

	/**
	 * Boxed Long, so it stays null until assigned; it is separate from the String productId below.
	 */
	public Long id;
	
	public String  productId;
	public String productName ;
	public String productType ;
	/**
	 * The three-month return is kept in two forms side by side, as text here and as a Double in
	 * return_3m. Nothing keeps them in step, so setting one leaves the other unchanged.
	 */
	public String return_3m_text;
	public Double annualRate;
	public String assetType ; 
	public String assetTypeName ;
	public Double return_3m;
	public String productTerm;
	/**
	 * Boolean objects rather than primitives, so each flag has three states: true, false and null.
	 * Code that unboxes one into a boolean throws NullPointerException on null.
	 */
	public Boolean isCollectionProduct;
	public Boolean isAccountProduct;
	public Date investStartTime;
	public Date launchDate;
	public String mainType ;
	public String subType ;
	public String secondSubType ;
	/**
	 * rate is a String, unlike the Double annualRate, so it is stored as given with no parsing.
	 */
	public String rate ;
	public String rateName ;
	
	/**
	 * Sets only id; every other field stays null.
	 */
	public AccoutSearchProductEntity(Long id) {
		super();
		this.id = id;
	}
	
	public AccoutSearchProductEntity() {
		super();
	}

	/**
	 * Arguments are matched by position, not by name. Many neighbouring parameters share the
	 * String type, so a swapped pair still compiles and fills the wrong fields.
	 */
	public AccoutSearchProductEntity(Long id, String productId,
			String productName, String productType,
			String return_3m_text, Double annualRate, String assetType,
			String assetTypeName, Double return_3m, String productTerm,
			Boolean isCollectionProduct, Boolean isAccountProduct,
			Date investStartTime, Date launchDate, String mainType,
			String subType, String secondSubType, String rate, String rateName) {
		super();
		this.id = id;
		this.productId = productId;
		this.productName = productName;
		this.productType = productType;
		this.return_3m_text = return_3m_text;
		this.annualRate = annualRate;
		this.assetType = assetType;
		this.assetTypeName = assetTypeName;
		this.return_3m = return_3m;
		this.productTerm = productTerm;
		this.isCollectionProduct = isCollectionProduct;
		this.isAccountProduct = isAccountProduct;
		this.investStartTime = investStartTime;
		this.launchDate = launchDate;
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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getReturn_3m_text() {
		return return_3m_text;
	}

	public void setReturn_3m_text(String return_3m_text) {
		this.return_3m_text = return_3m_text;
	}

	public Double getAnnualRate() {
		return annualRate;
	}
	
	
	public void setAnnualRate(Double annualRate) {
		this.annualRate = annualRate;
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

	public Double getReturn_3m() {
		return return_3m;
	}

	public void setReturn_3m(Double return_3m) {
		this.return_3m = return_3m;
	}

	public String getProductTerm() {
		return productTerm;
	}

	public void setProductTerm(String productTerm) {
		this.productTerm = productTerm;
	}

	/**
	 * The getter keeps the is prefix after get because the field itself is named
	 * isCollectionProduct.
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

	public Date getInvestStartTime() {
		return investStartTime;
	}

	public void setInvestStartTime(Date investStartTime) {
		this.investStartTime = investStartTime;
	}

	public Date getLaunchDate() {
		return launchDate;
	}

	public void setLaunchDate(Date launchDate) {
		this.launchDate = launchDate;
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
