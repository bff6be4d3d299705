package cn.com.dalrelix.zalnetix.productor.entity;

import java.util.Date;

/**
 * 银行理财产品详情
 */
public class MdlPdtBankFinancingInfoEntity extends MdlPdtCommonEntity {

	private static final long serialVersionUID = 1L;
	public Double acquiredRate;				// 成本价
	public boolean isBreakeven;				// 是否保本
	public String profitabilityTypeName;	// 收益类型
	public String investmentThreshold;		// 投资门槛
	public String bankName;					// 发行银行
	public Date saleStartTime;				// 上架时间
	public Date saleEndTime;				// 下架时间
	public Date investStartTime;			// 起息时间
	public Date investEndTime;				// 到期时间

	public Double getAcquiredRate() {
		return acquiredRate;
	}

	public String getProfitabilityTypeName() {
		return profitabilityTypeName;
	}

	public String getInvestmentThreshold() {
		return investmentThreshold;
	}

	public String getBankName() {
		return bankName;
	}

	public Date getSaleStartTime() {
		return saleStartTime;
	}

	public Date getSaleEndTime() {
		return saleEndTime;
	}

	public Date getInvestStartTime() {
		return investStartTime;
	}

	public Date getInvestEndTime() {
		return investEndTime;
	}
}
