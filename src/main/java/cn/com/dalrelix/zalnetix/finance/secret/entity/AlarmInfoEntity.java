/*
 * Holds one alarm record for a client as a Serializable bean with public fields and accessors. It
 * records the client's id and picture reference, the alert kind, a Double value, two Integer
 * bounds and the date the data was fetched. It can be built empty or with all eight fields in
 * order.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

@SQLiteLinkTable(dao="cn.com.dalrelix.zalnetix.finance.secret.dao.AlarmInfoEntityDao")
public class AlarmInfoEntity implements Serializable{

	/**
	 * clientId is the only identifier field in this class; it is boxed and stays null until set.
	 */
	public Long clientId;
	public String clientPicUrl;
	public String fullName;
	public String alertType;
	/**
	 * value is a Double while the bounds lessThan and greaterThan are Integer. No comparison
	 * between them happens in this class.
	 */
	public Double value;
	public Integer lessThan;
	public Integer greaterThan;
	/**备注   数据获取的时间*/
	public Date alertDate;
	
	public AlarmInfoEntity() {
		super();
		
	}

	/**
	 * The parameter order differs from AccoutSetWaernEntity, where fullName comes before
	 * clientPicUrl. Code that copies between the two must swap those arguments.
	 */
	public AlarmInfoEntity(Long clientId, String clientPicUrl, String fullName,
			String alertType, Double value, Integer lessThan,
			Integer greaterThan, Date alertDate) {
		super();
		this.clientId = clientId;
		this.clientPicUrl = clientPicUrl;
		this.fullName = fullName;
		this.alertType = alertType;
		this.value = value;
		this.lessThan = lessThan;
		this.greaterThan = greaterThan;
		// Stores the Date reference as passed, so later changes to that Date object show through
		// alertDate.
		this.alertDate = alertDate;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public String getClientPicUrl() {
		return clientPicUrl;
	}

	public void setClientPicUrl(String clientPicUrl) {
		this.clientPicUrl = clientPicUrl;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getAlertType() {
		return alertType;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public Integer getLessThan() {
		return lessThan;
	}

	public void setLessThan(Integer lessThan) {
		this.lessThan = lessThan;
	}

	public Integer getGreaterThan() {
		return greaterThan;
	}

	public void setGreaterThan(Integer greaterThan) {
		this.greaterThan = greaterThan;
	}

	public Date getAlertDate() {
		return alertDate;
	}

	public void setAlertDate(Date alertDate) {
		this.alertDate = alertDate;
	}
	
	
	
}
