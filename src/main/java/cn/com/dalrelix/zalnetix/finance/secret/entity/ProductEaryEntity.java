package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 账户中的产品: 总值 allValue, 当年收益 ytdValue
 */
public class ProductEaryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String productId;
	public String productName;
	public String productType;
	public String mainType;
	public String subType;
	public String secondSubType;
	public Double allValue;
	public Double ytdValue;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public Double getAllValue() {
		return allValue;
	}

	public Double getYtdValue() {
		return ytdValue;
	}
}
