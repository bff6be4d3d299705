/*
 * Stores one dated value for a client as a DAO-backed row, with public fields plus getters and
 * setters. It has no id field of its own, only clientId, revenueDate and value.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.EaringHistoryInfoEntityDao")
public class EaringHistoryInfoEntity  implements Serializable {

	// 历史收益entity

	public Long clientId; // 客户id
	public Date revenueDate; // 时间
	public Double value; // 数值

	public EaringHistoryInfoEntity() {
	}

	/**
	 * Assigns the three values as given; the Date is kept by reference.
	 */
	public EaringHistoryInfoEntity(Long clientId, Date revenueDate, Double value) {
		this.clientId = clientId;
		this.revenueDate = revenueDate;
		this.value = value;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public Date getRevenueDate() {
		return revenueDate;
	}

	public void setRevenueDate(Date revenueDate) {
		this.revenueDate = revenueDate;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

}
