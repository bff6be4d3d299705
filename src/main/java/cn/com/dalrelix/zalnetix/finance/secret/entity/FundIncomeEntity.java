package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 一天的收益: one point of an income curve
 */
public class FundIncomeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Date fundDayDate;
	public float fundDayIncome;
}
