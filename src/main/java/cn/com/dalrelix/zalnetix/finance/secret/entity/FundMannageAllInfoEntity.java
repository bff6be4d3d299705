/*
 * Holds one fund manager's profile and tenure as public fields with no accessors; startDate and
 * endDate are mutable Date objects shared with whoever sets them.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FundMannageAllInfoEntity implements Serializable {
	public Long id; // 基金经理id
	public String fundManagerCode; // 基金经理code
	public String managerName; // 基金经理姓名
	public Date startDate; // 开始年份
	public Date endDate; // 结束年份
	public String managerTerm; // 任职期
	public String managerDays; // 任职天数
	public String biography; // 基金经理阐述
	public List<FundMannageInfoEntity> managerHistory;// 基金经理操作的基金历史列表

}
