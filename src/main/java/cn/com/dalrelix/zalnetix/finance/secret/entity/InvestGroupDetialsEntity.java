/*
 * Serializable holder of a profit trend, made of HypotheticalAnalysisDetails rows, and a product
 * group list of ProductGroupeEntity items.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvestGroupDetialsEntity implements Serializable {
	
	/**
	 * 收益趋势
	 */
	public  List<HypotheticalAnalysisDetails>  profitTrend = new ArrayList<HypotheticalAnalysisDetails>();
	/**
	 * 产品组合
	 */
	public  List<ProductGroupeEntity >  productGroup = new ArrayList<ProductGroupeEntity>();
	
	/**
	 * Both lists start empty, so a fresh instance can be iterated at once. The setters store the
	 * given list as it is, including null.
	 */
	public List<HypotheticalAnalysisDetails> getProfitTrend() {
		return profitTrend;
	}
	public void setProfitTrend(List<HypotheticalAnalysisDetails> profitTrend) {
		this.profitTrend = profitTrend;
	}
	public List<ProductGroupeEntity> getProductGroup() {
		return productGroup;
	}
	public void setProductGroup(List<ProductGroupeEntity> productGroup) {
		this.productGroup = productGroup;
	}
	
	
	
	
}
