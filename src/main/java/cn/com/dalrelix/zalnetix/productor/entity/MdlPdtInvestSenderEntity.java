/*
 * Carries one product entry, its id, type and weight, all as text. Only getters exist, so values
 * are set through the public fields.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import java.io.Serializable;

public class MdlPdtInvestSenderEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String productId;
	
	public String productType;
	
	public String weight;
	
	public String getProductId() {
		return productId;
	}

	public String getProductType() {
		return productType;
	}

	public String getWeight() {
		return weight;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
