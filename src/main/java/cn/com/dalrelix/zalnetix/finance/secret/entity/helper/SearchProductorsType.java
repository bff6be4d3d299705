/*
 * Seven product-search modes numbered 1 to 7, each with a short target label and a longer
 * description. getCurrentSearchProductorsType maps a target label back to a mode by exact match.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 当前所选的查询产品类型
 * 
 * 
 */
public enum SearchProductorsType {
	AllProductorsSearch(1, "所有产品", "查询所有产品"), BestFundSearch(2, "最佳基金",
			"查询最佳基金"), NewFundsSearch(3, "最新基金", "查询最新基金"), NonMonetaryTypeFundSearch(
					4, "非货币型", "非货币性基金查询"), MonetaryTypeFundSearch(5, "货币型", "货币性基金查询"), GuaranteedFinancialProduct(
							6, "保本型理财产品", "保本型理财产品查询"), HighYieldLowRiskFinancialProducts(7,
									"高收益理财产品", "高收益理财产品查询");

	final int number;
	final String describle;
	final String target;

	/**
	 * The second constructor argument is target and the third is describle. For BestFundSearch,
	 * target is therefore "最佳基金" and describle is "查询最佳基金".
	 */
	private SearchProductorsType(int number, String target, String describle) {
		this.number = number;
		this.describle = describle;
		this.target = target;
	}

	public int getNumber() {
		return number;
	}

	public String getDescrible() {
		return describle;
	}

	public String getTarget() {
		return target;
	}

	public static SearchProductorsType getCurrentSearchProductorsType(String target) {
		for (SearchProductorsType fuctionsCurrentSearchType : SearchProductorsType.values()) {
			if (fuctionsCurrentSearchType.getTarget().equals(target))
				return fuctionsCurrentSearchType;
		}
		// When no target matches, including when the input is null, the mode falls back to
		// AllProductorsSearch.
		return SearchProductorsType.AllProductorsSearch;
	}
}
