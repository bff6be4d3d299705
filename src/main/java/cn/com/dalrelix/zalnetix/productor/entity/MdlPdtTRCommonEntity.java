/*
 * Product entity adding public string fields for investment scope, scale, amounts, threshold,
 * fees, payment type, advantages, risk control and repayment source.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

/**
 * 产品公共entity
 */
public class MdlPdtTRCommonEntity extends MdlPdtCommonEntity {
	private static final long serialVersionUID = 1L;
	
	public String investScope ;
	public String scale  ;
	public String investmentAmount ;
	public String investmentThreshold ;
	public String feeDescription ;
	public String paymentType ;
	public String productSuperiority ;
	public String riskControl ;
	public String repaymentSource ;

}
