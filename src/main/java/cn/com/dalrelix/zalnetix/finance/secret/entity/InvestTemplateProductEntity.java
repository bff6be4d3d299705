/*
 * Serializable row describing one product entry: risk profile code and name, product id, name,
 * type and asset class, and holding weight. It also holds the expected annual rate, the term in
 * months, and the recent three-month return both as text and as a number. The SQLiteLinkTable
 * annotation links it to the named DAO class, and values are reached through the public fields or
 * the accessors.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.InvestTemplateProductEntityDao")
public class InvestTemplateProductEntity implements Serializable {
	
	
	
		
	/**
	 * Boxed Long id that stays null until a constructor or setter assigns it.
	 */
	public   Long id;
		
		//风险评估级别代码
	public   String riskProfile;
		//风险评估级别名称
	public   String riskProfileName;
		//产品ID
	public   String productId;
		//产品名称
	public   String productName;
		//持仓占比
	public  Double weight;
		//产品种类代码
	public  String productType;
		//产品种类名称
	public  String productTypeName;
		//预期年化收益率
	public  Double annualRate;
		//资产类别代码
	public  String assetType;
		//资产类别名称
	public  String assetTypeName;
		//理财期限（自然月）
	public   Integer productTerm;
		//近3月历史收益区间
	public  String return_3m_text;
		//近3月历史去均收益
	public  Double return_3m;
		
		
		
		
		
		
		
		
		

/**
 * Leaves every field null, for filling afterwards.
 */
public InvestTemplateProductEntity() {
}

/**
 * Sets only the id; every other field stays null.
 */
public InvestTemplateProductEntity(Long id) {
	this.id = id;
}

/**
 * Takes all fourteen values in field declaration order. The four leading Strings (riskProfile,
 * riskProfileName, productId, productName) and the later String pairs accept each other's values.
 * A swapped pair therefore compiles and stores data in the wrong field.
 */
public InvestTemplateProductEntity(Long id,String riskProfile,String riskProfileName,
			String productId,String productName, Double weight, String productType,String productTypeName,
			Double annualRate,String assetType, String assetTypeName,Integer productTerm, String return_3m_text, Double return_3m
			 ) {
	
	this.id = id;
	this.riskProfile = riskProfile;
	this.riskProfileName = riskProfileName;
	this.productId = productId;
	this.productName = productName;
	this.weight = weight;
	this.productType=productType;
	this.productTypeName=productTypeName;
	this.annualRate=annualRate;
	this.assetType=assetType;	
	this.assetTypeName=assetTypeName;
	this.productTerm=productTerm;
	this.return_3m_text=return_3m_text;
	this.return_3m=return_3m;
	 
}

 
public Long getId() {
	return id;
}

public void setId(Long id) {
	this.id = id;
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

/**
 * weight and the other numeric values are boxed, so they may be null, and unboxing them in
 * arithmetic throws NullPointerException.
 */
public Double getWeight() {
	return weight;
}

public void setWeight(Double weight) {
	this.weight = weight;
}

public String getProductType() {
	return productType;
}

public void setProductType(String productType) {
	this.productType = productType;
}

public String getProductTypeName() {
	return productTypeName;
}

public void setProductTypeName(String productTypeName) {
	this.productTypeName = productTypeName;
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

public Integer getProductTerm() {
	return productTerm;
}

public void setProductTerm(Integer productTerm) {
	this.productTerm = productTerm;
}

/**
 * Accessor names keep the field's underscores, so JavaBeans introspection reports properties named
 * return_3m_text and return_3m.
 */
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

 
 
}
