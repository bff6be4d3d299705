/*
 * One asset type in a model allocation, with its weight, volatility and mean return stored as
 * floats.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

// 风险测评：模型资产类型
public class ClientReviewsAllocationEntity  implements Serializable {

	private static final long serialVersionUID = 1L;

	// 权重
	public float assetAllocPer;
	// 资产类型
	public String assetType;
	// 资产名称
	public String assetTypeName;
	// 年化波动率
	public float annVol;
	// 年化收益
	public float annMeanRet;
}
