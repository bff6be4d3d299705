/*
 * Pairs one client's raw financial input with the report built from it, as two public fields with
 * plain accessors inside a Serializable wrapper.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

public class FinaceExminaAllInfoEntity implements Serializable {
	/**
	 * Fixed rather than computed by serialization, so adding methods leaves the stream's class
	 * identity unchanged; getSerialversionuid simply returns it.
	 */
	private static final long serialVersionUID = 4225155376429623778L;

	/**
	 * 主持人的原始录入信息
	 */
	public FinaceExaminationEntity financialData;

	/**
	 * 图表的报告，界面显示的报告
	 */
	public FinaceReportEntity financialReport;

	public FinaceExaminationEntity getFinancialData() {
		return financialData;
	}

	public void setFinancialData(FinaceExaminationEntity financialData) {
		this.financialData = financialData;
	}

	public FinaceReportEntity getFinancialReport() {
		return financialReport;
	}

	public void setFinancialReport(FinaceReportEntity financialReport) {
		this.financialReport = financialReport;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
