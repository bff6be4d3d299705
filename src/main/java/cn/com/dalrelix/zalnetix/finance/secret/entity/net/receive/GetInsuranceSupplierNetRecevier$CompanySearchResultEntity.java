/*
 * Serializable holder for one insurance supplier: a supplier id and a supplier name, each behind a
 * getter and setter.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import java.io.Serializable;

/**
 * 公司信息实体 公司id  公司名称 
 *
 */
public class GetInsuranceSupplierNetRecevier$CompanySearchResultEntity implements Serializable{
	private String awbSupplierID;
	private String supplierName;
	/**
	 * Final back-reference set by the only constructor and written out with the entity on
	 * serialization.
	 */
	final GetInsuranceSupplierNetRecevier this$0;
	public GetInsuranceSupplierNetRecevier$CompanySearchResultEntity(GetInsuranceSupplierNetRecevier recevier) {
		this$0 = recevier;
	}
	public String getAwbSupplierID() {
		return awbSupplierID;
	}
	public void setAwbSupplierID(String awbSupplierID) {
		this.awbSupplierID = awbSupplierID;
	}
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	
	
	
}
