package cn.com.dalrelix.zalnetix.productor.entity;

/**
 * 收益权转让（票据理财）产品的公用数据模型
 */
public class MdlPdtBOECommonEntity extends MdlPdtCommonEntity {

	private static final long serialVersionUID = 1L;
	public String interestDate;				// 起息日
	public String repaymentDate;			// 还款日
	public String scale;					// 融资金额
	public String producttype;				// 产品类型
	public String paymentType;				// 付息方式
	public String investmentThreshold;		// 投资门槛
	public String productDescription;		// 产品说明
	public String riskControl;				// 风险控制
}
