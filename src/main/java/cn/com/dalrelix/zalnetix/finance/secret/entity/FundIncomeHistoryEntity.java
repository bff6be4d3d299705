/*
 * Groups fund income points into four history windows, one list per window, with plain getters and
 * setters over public fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

public class FundIncomeHistoryEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized identity stable across compatible changes to
	 * the fields.
	 */
	private static final long serialVersionUID = 1953773757290138707L;
	/**
	 * Lists are stored by reference: the setters keep the caller's list, so later changes to that
	 * list show through here.
	 */
	public List<FundIncomeEntity> oneMonthHistory; // 一月历史收益
	public List<FundIncomeEntity> threeMonthHistory; // 三月历史收益
	public List<FundIncomeEntity> halfYearHistory; // 半年历史收益
	public List<FundIncomeEntity> yearHistory; // 一年历史收益

	public List<FundIncomeEntity> getOneMonthHistory() {
		return oneMonthHistory;
	}

	public void setOneMonthHistory(List<FundIncomeEntity> oneMonthHistory) {
		this.oneMonthHistory = oneMonthHistory;
	}

	public List<FundIncomeEntity> getThreeMonthHistory() {
		return threeMonthHistory;
	}

	public void setThreeMonthHistory(List<FundIncomeEntity> threeMonthHistory) {
		this.threeMonthHistory = threeMonthHistory;
	}

	public List<FundIncomeEntity> getHalfYearHistory() {
		return halfYearHistory;
	}

	public void setHalfYearHistory(List<FundIncomeEntity> halfYearHistory) {
		this.halfYearHistory = halfYearHistory;
	}

	public List<FundIncomeEntity> getYearHistory() {
		return yearHistory;
	}

	public void setYearHistory(List<FundIncomeEntity> yearHistory) {
		this.yearHistory = yearHistory;
	}

	/**
	 * Static accessor for the serialization id; it is tied to the class, not to any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
