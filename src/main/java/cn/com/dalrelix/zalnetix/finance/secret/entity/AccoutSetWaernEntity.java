/*
 * Holds one alert setting for a client as a Serializable bean with public fields plus getters and
 * setters. It records who the setting belongs to, the alert kind with its Double value, and two
 * Integer bounds. It can be built empty or with all eight fields in order, and the annotation
 * names the DAO class used for storage.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao="cn.com.dalrelix.zalnetix.finance.secret.dao.AccoutSetWaernEntityDao")
public class AccoutSetWaernEntity implements Serializable{

	/**
	 * accountAlertId and clientId are separate Long keys. Both are boxed and stay null until set.
	 */
	public Long accountAlertId;
	
	public Long clientId;
	public String fullName;
	public String clientPicUrl;
	public String alertType;
	/**
	 * alertTypeValue is a Double while lessThan and greaterThan are Integer, so the bounds hold
	 * whole numbers only. This class never compares them with the value.
	 */
	public Double alertTypeValue;
	public Integer lessThan;
	public Integer greaterThan;
	
	public AccoutSetWaernEntity() {
		super();
		
	}
	/**
	 * Each argument is stored without checks, so null is accepted for every field.
	 */
	public AccoutSetWaernEntity(Long accountAlertId, Long clientId,
			String fullName, String clientPicUrl, String alertType,
			Double alertTypeValue, Integer lessThan, Integer greaterThan) {
		super();
		this.accountAlertId = accountAlertId;
		this.clientId = clientId;
		this.fullName = fullName;
		this.clientPicUrl = clientPicUrl;
		this.alertType = alertType;
		this.alertTypeValue = alertTypeValue;
		this.lessThan = lessThan;
		this.greaterThan = greaterThan;
	}
	public Long getAccountAlertId() {
		return accountAlertId;
	}
	public void setAccountAlertId(Long accountAlertId) {
		this.accountAlertId = accountAlertId;
	}
	public Long getClientId() {
		return clientId;
	}
	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getClientPicUrl() {
		return clientPicUrl;
	}
	public void setClientPicUrl(String clientPicUrl) {
		this.clientPicUrl = clientPicUrl;
	}
	public String getAlertType() {
		return alertType;
	}
	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}
	public Double getAlertTypeValue() {
		return alertTypeValue;
	}
	public void setAlertTypeValue(Double alertTypeValue) {
		this.alertTypeValue = alertTypeValue;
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
	
	
	
}
