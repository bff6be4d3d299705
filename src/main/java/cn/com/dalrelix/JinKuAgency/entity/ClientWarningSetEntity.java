package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetNameAndHeadInterface;

/**
 * 客户账户预警：超过或低于设定的收益率时提醒
 */
public class ClientWarningSetEntity implements Serializable, GetNameAndHeadInterface {
	public Long id;
	public Long clientId;
	public String fullName;
	public String clientPicUrl;
	/** 预警类型 */
	public String alertType;
	/** 高于（%） */
	public Double greaterThan;
	/** 低于（%） */
	public Double lessThan;
	/** 当前收益率（%） */
	public Double value;
	public String alertDate;
	public Boolean hasRead;

	public String getFullName() {
		return fullName;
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

	public double getValue() {
		return value == null ? 0 : value;
	}

	public String getAlertDate() {
		return alertDate;
	}

	public boolean getHasRead() {
		return hasRead != null && hasRead;
	}

	@Override
	public String getName() {
		return fullName;
	}

	@Override
	public String getHeadUrl() {
		return clientPicUrl;
	}

	@Override
	public Long getMainId() {
		return clientId;
	}
}
