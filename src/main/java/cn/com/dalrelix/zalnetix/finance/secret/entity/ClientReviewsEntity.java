/*
 * Result of a risk assessment: a profile code and its texts, the model allocation list, the
 * question list and a share URL. The lists stay null until assigned.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

// 风险测评结果
public class ClientReviewsEntity implements Serializable {

	private static final long serialVersionUID = 4225155376429623778L;

	// 风险分析编号
	public String riskProfile;
	// 风险分析
	public String riskProfileName;
	// 财务风险分析
	public String caiWuRiskProfile;
	// 投资风险分析
	public String touZiRiskProfile;
	// 心理风险分析
	public String xinLiRiskProfile;
	// 资产配置
	public List<ClientReviewsAllocationEntity> modelAllocation;
	// 测评题目
	public List<ClientReviewsQuestionEntity> questions;
	// 风险测评分享链接
	public String riskShareUrl;
}
