/*
 * Holds an advisor account's investment state as a Serializable bean with public fields and
 * accessors. It records a risk profile code with its display name, a summed weight, a
 * created-state string and a flag. It can be built empty, from the id alone, or with all six
 * fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * 顾问帐户信息
 */
@SQLiteLinkTable(dao="cn.com.dalrelix.zalnetix.finance.secret.dao.AdvisorInvestStateEntityDao")
public class AdvisorInvestStateEntity implements Serializable{

	public Long  id;
	/**
	 * riskProfile and riskProfileName are stored separately, so changing one leaves the other as
	 * it was.
	 */
	public String riskProfile;
	public String riskProfileName;
	/**
	 * sumWeight is a boxed Double with no range check here, so it may be null or any value,
	 * including a negative one.
	 */
	public Double sumWeight;
	public String createdState;
	/**
	 * Boolean, so null is a third state beside true and false. Unboxing a null value throws
	 * NullPointerException.
	 */
	public Boolean hasOtherProduct;
	public AdvisorInvestStateEntity(Long id) {
		super();
		this.id = id;
	}
	public AdvisorInvestStateEntity() {
		super();
	}
	public AdvisorInvestStateEntity(Long id, String riskProfile,
			String riskProfileName, Double sumWeight, String createdState,
			Boolean hasOtherProduct) {
		super();
		this.id = id;
		this.riskProfile = riskProfile;
		this.riskProfileName = riskProfileName;
		this.sumWeight = sumWeight;
		this.createdState = createdState;
		this.hasOtherProduct = hasOtherProduct;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getRiskProfile() {
		return riskProfile;
	}
	public void setRiskProfile(String riskProfile) {
		this.riskProfile = riskProfile;
	}
	public String getRiskProfileName() {
		return riskProfileName;
	}
	public void setRiskProfileName(String riskProfileName) {
		this.riskProfileName = riskProfileName;
	}
	public Double getSumWeight() {
		return sumWeight;
	}
	public void setSumWeight(Double sumWeight) {
		this.sumWeight = sumWeight;
	}
	
	/**
	 * createdState is a free String, and this class enforces no set of allowed values.
	 */
	public String getCreatedState() {
		return createdState;
	}
	public void setCreatedState(String createdState) {
		this.createdState = createdState;
	}
	/**备注 是否含有 除百年基金外的 产品*/
	public Boolean getHasOtherProduct() {
		return hasOtherProduct;
	}
	public void setHasOtherProduct(Boolean hasOtherProduct) {
		this.hasOtherProduct = hasOtherProduct;
	}
	
	
	
}
