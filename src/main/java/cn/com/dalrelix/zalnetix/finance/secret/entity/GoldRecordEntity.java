package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 金币记录: isAcquire true 为获得, false 为支出
 */
public class GoldRecordEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String operationDesc;
	public String coins;
	public String hongbao;
	public String createdDate;
	public boolean isAcquire;

	public String getOperationDesc() {
		return operationDesc;
	}

	public String getCoins() {
		return coins;
	}

	public String getHongbao() {
		return hongbao;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public boolean isIsAcquire() {
		return isAcquire;
	}
}
