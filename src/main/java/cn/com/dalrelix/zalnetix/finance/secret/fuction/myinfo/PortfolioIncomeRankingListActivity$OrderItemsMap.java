/*
 * Ordered map from each sort key sent to the server to its display label, filled at construction
 * in the same order as the arrays in showOrderWindow.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import java.util.LinkedHashMap;

class PortfolioIncomeRankingListActivity$OrderItemsMap extends LinkedHashMap<String, String> {
	final PortfolioIncomeRankingListActivity activity;

	PortfolioIncomeRankingListActivity$OrderItemsMap(PortfolioIncomeRankingListActivity activity) {
		super();
		this.activity = activity;
		put("return_3m", "近3月收益");
		put("return_1m", "近1月收益");
		put("return_Inception", "创建以来收益");
	}
}
