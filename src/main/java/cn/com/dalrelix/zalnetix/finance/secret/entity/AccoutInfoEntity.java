/*
 * Holds one dated set of account earnings figures as a Serializable bean with public fields and
 * matching getters and setters. The annotation names a DAO class by its fully qualified name to
 * link the bean to a table.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 账号收益信息
 */
@SQLiteLinkTable(dao="cn.com.dalrelix.zalnetix.finance.secret.dao.AccoutInfoEntityDao")
public class AccoutInfoEntity implements Serializable{

	/**备注  总收益*/
	public Double value;
	/**备注   天 格式yyyy-MM-dd*/
	public Date revenueDate;
	/**备注   总金额*/
	public Double allValue;
	/**备注   总资产*/
	public Double allAssets;
	public AccoutInfoEntity() {
		super();
	
	}
	/**
	 * Each boxed argument may be null and is stored without checks. The Date reference is stored
	 * as passed, so later changes to that Date object show through revenueDate.
	 */
	public AccoutInfoEntity( Double value, Date revenueDate, Double allValue,
			Double allAssets) {
		super();
		
		this.value = value;
		this.revenueDate = revenueDate;
		this.allValue = allValue;
		this.allAssets = allAssets;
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
	
	
}
