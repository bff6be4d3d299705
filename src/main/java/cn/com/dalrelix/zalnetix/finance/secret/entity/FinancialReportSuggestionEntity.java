package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 财务报告的建议
 */
public class FinancialReportSuggestionEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
