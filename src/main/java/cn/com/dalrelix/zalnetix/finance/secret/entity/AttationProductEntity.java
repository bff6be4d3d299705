package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 关注的产品
 */
public class AttationProductEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String productId;
	public String productName;
	public String productType;
	public String productTypeName;
	public String productTerm;
	public String assetType;
	public Double annualRate;
	public Double return_3m;
	public String return_3m_text;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public String getProductTerm() {
		return productTerm;
	}

	public String getAssetType() {
		return assetType;
	}

	public Double getAnnualRate() {
		return annualRate;
	}

	public Double getReturn_3m() {
		return return_3m;
	}

	public String getReturn_3m_text() {
		return return_3m_text;
	}
}
