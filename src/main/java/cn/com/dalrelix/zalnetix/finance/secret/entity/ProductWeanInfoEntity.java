package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 产品预警: a product watched for its return leaving (lessThan, greaterThan)
 */
public class ProductWeanInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String productId;
	public String productName;
	public String productNum;
	public String mainType;
	public String subType;
	public String secondSubType;
	public String alertType;
	public Double greaterThan;
	public Double lessThan;
	public Double value;
	public Date alertDate;
	public Boolean hasRead;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNum() {
		return productNum;
	}

	public String getAlertType() {
		return alertType;
	}

	public Double getGreaterThan() {
		return greaterThan;
	}

	public Double getLessThan() {
		return lessThan;
	}

	public Double getValue() {
		return value;
	}

	public Date getAlertDate() {
		return alertDate;
	}

	public Boolean getHasRead() {
		return hasRead;
	}
}
