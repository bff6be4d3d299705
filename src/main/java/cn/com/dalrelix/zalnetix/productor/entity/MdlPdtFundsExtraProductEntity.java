package cn.com.dalrelix.zalnetix.productor.entity;

import java.util.List;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeHistoryEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ReturnHistoryEntity;

/**
 * 基金详情：基金数据加收益历史和分享信息
 */
public class MdlPdtFundsExtraProductEntity extends MdlPdtFundsProductEntity {

	private static final long serialVersionUID = 1L;
	public List<ReturnHistoryEntity> returnHistory;		// 收益排名历史
	public FundIncomeHistoryEntity incomeHistory;		// 收益历史
	public FundIncomeHistoryEntity securitiesHistory;	// 同类平均历史
	public FundIncomeHistoryEntity periodAverageHistory;	// 沪深300历史
	public String incomeOneMonthChange, incomeThreeMonthChange, incomeHalfYearChange, incomeYearChange;		// 本基金各期涨幅
	public String securitiesOneMonthChange, securitiesThreeMonthChange, securitiesHalfYearChange, securitiesYearChange;		// 同类平均各期涨幅
	public String periodAverageOneMonthChange, periodAverageThreeMonthChange, periodAverageHalfYearChange, periodAverageYearChange;	// 沪深300各期涨幅
	public String shareUrl;								// 分享及详情页地址
	public String shareTitle;							// 分享标题
	public String shareDescription;						// 分享描述
}
