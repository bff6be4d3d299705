package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 组合中的一个产品及其比例
 */
public class ProductGroupeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String productName;
	public String productNum;
	public String productType;
	public Double proportion;

	public String getProductName() {
		return productName;
	}

	public String getProductNum() {
		return productNum;
	}

	public String getProductType() {
		return productType;
	}

	public Double getProportion() {
		return proportion;
	}
}
