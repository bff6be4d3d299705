package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 基金经理管理的一只基金: 名称, 任职期间, 任职回报
 */
public class FundMannageInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String fundName;
	public String fundTerm;
	public Double managedReturn;
}
