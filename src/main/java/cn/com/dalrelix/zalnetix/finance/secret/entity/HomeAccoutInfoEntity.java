/*
 * Serializable snapshot of account figures: one day's revenue with its date, total revenue, total
 * assets, and account and product alert texts. The SQLiteLinkTable annotation ties it to the named
 * DAO class.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.HomeAccoutInfoEntityDao")
public class HomeAccoutInfoEntity implements Serializable {
	 
	/**
	 * 当日收益
	 */
	public Double value;
	/**
	 * 收益日期
	 */
	public    Date   revenueDate;
	/**
	 * 总收益
	 */
	public   Double  allValue;
	/**
	 * 总资产
	 */
	public  Double   allAssets;
	/**
	 *  账户预警
	 */
	public  String   accountAlert;
	/**
	 * 产品预警
	 */
	public   String   productAlert;
	
	
	/**
	 * Arguments are taken in field declaration order. The four numeric ones are boxed Doubles and
	 * may be null. Neighbouring parameters of the same type still compile if they are swapped.
	 */
	public HomeAccoutInfoEntity(  Double  value,    Date   revenueDate,Double  allValue 
			 ,Double  allAssets  ,String   accountAlert ,String   productAlert ) {
		super();
		this.value = value;
		this.revenueDate = revenueDate;
		this.allValue = allValue;
		this.allAssets = allAssets;
		this.accountAlert = accountAlert;
		this.productAlert = productAlert;
	}
	
	

	/**
	 * Leaves every field null, for callers that fill it afterwards through setters or the public
	 * fields.
	 */
	public HomeAccoutInfoEntity(  ) {
		super();
	}



	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public Date getRevenueDate() {
		return revenueDate;
	}

	public void setRevenueDate(Date revenueDate) {
		this.revenueDate = revenueDate;
	}

	public Double getAllValue() {
		return allValue;
	}

	public void setAllValue(Double allValue) {
		this.allValue = allValue;
	}

	public Double getAllAssets() {
		return allAssets;
	}

	public void setAllAssets(Double allAssets) {
		this.allAssets = allAssets;
	}

	public String getAccountAlert() {
		return accountAlert;
	}

	public void setAccountAlert(String accountAlert) {
		this.accountAlert = accountAlert;
	}

	public String getProductAlert() {
		return productAlert;
	}

	public void setProductAlert(String productAlert) {
		this.productAlert = productAlert;
	}

	 
	 
}
