/*
 * Extends the product record with a list of return rows and three further history objects,
 * inheriting every base field and accessor.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

public class ProductInfoExtraEntity extends ProductInfoEntity implements Serializable {

	public List<ReturnHistoryEntity> returnHistory;
	public FundIncomeHistoryEntity incomeHistory;
	/**
	 * This field and securitiesHistory have no accessors here and are reached only as public
	 * fields.
	 */
	public FundIncomeHistoryEntity periodAverageHistory;
	public FundIncomeHistoryEntity securitiesHistory;
	
	public List<ReturnHistoryEntity> getReturnHistory() {
		return returnHistory;
	}
	public void setReturnHistory(List<ReturnHistoryEntity> returnHistory) {
		this.returnHistory = returnHistory;
	}
	public FundIncomeHistoryEntity getIncomeHistory() {
		return incomeHistory;
	}
	public void setIncomeHistory(FundIncomeHistoryEntity incomeHistory) {
		this.incomeHistory = incomeHistory;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Fixed for this subclass only; the base class declares none, so its computed value still
	 * changes whenever its fields change.
	 */
	private static final long serialVersionUID = 2533929879017495910L;
	
}
