package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.WarnSearchProductEntityDao")
public class WarnSearchProductEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public String productId;
	public String productName;
	public Double annualRate;
	public String assetType;
	public String assetTypeName;
	public String isCollection;
	public String ischeck;
	public Double return_3m;
	public String return_3m_text;
	public String mainType;
	public String subType;
	public String secondSubType;
	public String rate;
	public String rateName;

	public WarnSearchProductEntity() {
	}

	public WarnSearchProductEntity(Long id, String productId, String productName, Double annualRate, String assetType, String assetTypeName, String isCollection, String ischeck, Double return_3m, String return_3m_text, String mainType, String subType, String secondSubType, String rate, String rateName) {
		this.id = id;
		this.productId = productId;
		this.productName = productName;
		this.annualRate = annualRate;
		this.assetType = assetType;
		this.assetTypeName = assetTypeName;
		this.isCollection = isCollection;
		this.ischeck = ischeck;
		this.return_3m = return_3m;
		this.return_3m_text = return_3m_text;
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

	public String getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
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
