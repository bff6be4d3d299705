package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 方案中的一个产品: awbId 产品id, num 投资额度, pre 比例 (0..1)
 */
public class FinancialPlanCorgeProductorsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String awbId;
	public Double num;
	public Double pre;
}
