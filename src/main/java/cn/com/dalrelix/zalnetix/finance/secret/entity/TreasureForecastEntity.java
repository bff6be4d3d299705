package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 财富预测: success 成功率
 */
public class TreasureForecastEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Double success;

	public Double getSuccess() {
		return success;
	}

	public void setSuccess(Double success) {
		this.success = success;
	}
}
