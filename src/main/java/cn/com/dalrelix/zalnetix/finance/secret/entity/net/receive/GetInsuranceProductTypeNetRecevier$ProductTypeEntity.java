/*
 * Serializable holder for one insurance product type, keeping the type and its description as
 * strings behind getter and setter pairs.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import java.io.Serializable;

public class GetInsuranceProductTypeNetRecevier$ProductTypeEntity implements Serializable{
	/**
	 * 保险产品类型
	 */
	private String insuranceType;
	/**
	 * 保险产品类型描述
	 */
	private String insuranceTypeDes;
	/**
	 * Final reference to the owning receiver, set only in the constructor and serialized with the
	 * entity.
	 */
	final GetInsuranceProductTypeNetRecevier this$0;
	public GetInsuranceProductTypeNetRecevier$ProductTypeEntity(GetInsuranceProductTypeNetRecevier recevier) {
		this$0 = recevier;
	}
	public String getInsuranceType() {
		return insuranceType;
	}
	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}
	public String getInsuranceTypeDes() {
		return insuranceTypeDes;
	}
	public void setInsuranceTypeDes(String insuranceTypeDes) {
		this.insuranceTypeDes = insuranceTypeDes;
	}
	
	
}
