/*
 * Holds one product search result: a Long key, a string product id, name and type codes, return
 * figures in text and numeric form, a launch date, an Integer term and two Boolean flags. Fields
 * are public and mirrored by plain accessors, and the annotation names the linked DAO by string.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.SearchProductEntityDao")
public class SearchProductEntity implements Serializable  {

	/**
	 * Two identifiers coexist: id is the nullable Long key and productId a separate string, and
	 * nothing here ties one to the other.
	 */
	public Long id;
	public String productId;
	public String productName;
	public String productType;
	public String mSedol;
	/**
	 * The text and numeric three-month returns are set separately, so changing return_3m leaves
	 * this string stale.
	 */
	public String return_3m_text;
	public Double annualRate;
	public String assetType;
	public String assetTypeName;
	public Double return_3m;
	/**
	 * Held by reference; the constructor, setter and getter pass the same Date object without
	 * copying it.
	 */
	public Date launchDate;
	/**
	 * Boxed Integer with no unit fixed by this class; null means unset, and unboxing it then
	 * throws NullPointerException.
	 */
	public Integer productTerm;
	public Boolean isCollection;
	/**
	 * Same name as the String field in ProductInfoEntity but typed Boolean here, so copying
	 * between the two needs an explicit conversion.
	 */
	public Boolean isProductLibility;

	public SearchProductEntity() {
	}

	public SearchProductEntity(Long id) {
		this.id = id;
	}

	/**
	 * Takes all fourteen fields in declaration order; adjacent String and Double parameters allow
	 * silent swaps.
	 */
	public SearchProductEntity(Long id, String productId, String productName, String productType, String mSedol, String return_3m_text, Double annualRate, String assetType, String assetTypeName, Double return_3m, Date launchDate, Integer productTerm, Boolean isCollection, Boolean isProductLibility) {
		this.id = id;
		this.productId = productId;
		this.productName = productName;
		this.productType = productType;
		this.mSedol = mSedol;
		this.return_3m_text = return_3m_text;
		this.annualRate = annualRate;
		this.assetType = assetType;
		this.assetTypeName = assetTypeName;
		this.return_3m = return_3m;
		this.launchDate = launchDate;
		this.productTerm = productTerm;
		this.isCollection = isCollection;
		this.isProductLibility = isProductLibility;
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

	public String getMSedol() {
		return mSedol;
	}

	public void setMSedol(String mSedol) {
		this.mSedol = mSedol;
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

	public Date getLaunchDate() {
		return launchDate;
	}

	public void setLaunchDate(Date launchDate) {
		this.launchDate = launchDate;
	}

	public Integer getProductTerm() {
		return productTerm;
	}

	public void setProductTerm(Integer productTerm) {
		this.productTerm = productTerm;
	}

	public Boolean getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(Boolean isCollection) {
		this.isCollection = isCollection;
	}

	public Boolean getIsProductLibility() {
		return isProductLibility;
	}

	public void setIsProductLibility(Boolean isProductLibility) {
		this.isProductLibility = isProductLibility;
	}

}
