/*
 * Pairs a product's string id, name and type with a Double asset figure; all four fields are
 * public and also have plain accessors.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * Unlike the other linked entities it declares no Long id field; productId is its only
 * identifier-like field.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.ProperyInfoEntityDao")
public class ProperyInfoEntity implements Serializable  {

	public String productId;
	public String productName;
	/**
	 * Boxed, so null means no amount was given; unboxing it for a sum throws NullPointerException.
	 */
	public Double productAsset;
	public String productType;
	
	public ProperyInfoEntity() {
		
	}

	public ProperyInfoEntity(String productId, String productName,
			Double productAsset, String productType) {
		// Calls Object's constructor explicitly, which has no effect beyond the implicit call.
		super();
		this.productId = productId;
		this.productName = productName;
		this.productAsset = productAsset;
		this.productType = productType;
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

	public Double getProductAsset() {
		return productAsset;
	}

	public void setProductAsset(Double productAsset) {
		this.productAsset = productAsset;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

}
