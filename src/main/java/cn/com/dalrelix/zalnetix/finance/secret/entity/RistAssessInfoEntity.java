/*
 * Holds one risk-profile allocation row: a company id, profile and asset type codes with their
 * names, an allocation percentage, two model-portfolio flags and two primitive float figures.
 * Boxed fields start null, while the floats start at 0.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.RistAssessInfoEntityDao")
public class RistAssessInfoEntity implements Serializable  {

	public Long id;
	public Integer companyId;
	public String riskProfile;
	public String riskProfileName;
	public String assetType;
	public String assetTypeName;
	/**
	 * Boxed Double whose scale, fraction or whole percent, is not fixed by this class, so callers
	 * must agree on it.
	 */
	public Double assetAllocPer;
	/**
	 * Two separate Boolean flags that may each be null; no code here relates useModelPortfolio to
	 * modelPortfolio.
	 */
	public Boolean modelPortfolio;
	public Boolean useModelPortfolio;
	/**
	 * annMeanRet and annVol are primitive float, so they are never null and read 0.0f until
	 * assigned; no constructor sets them and they have no accessors, so only direct field access
	 * writes or reads them.
	 */
	public float annMeanRet;
	public float annVol;
	
	public RistAssessInfoEntity() {
	}

	public RistAssessInfoEntity(Long id) {
		this.id = id;
	}

	/**
	 * Sets nine fields but not annMeanRet or annVol, which keep 0.0f, indistinguishable from a
	 * real zero.
	 */
	public RistAssessInfoEntity(Long id, Integer companyId, String riskProfile, String riskProfileName, String assetType, String assetTypeName, Double assetAllocPer, Boolean modelPortfolio, Boolean useModelPortfolio) {
		this.id = id;
		this.companyId = companyId;
		this.riskProfile = riskProfile;
		this.riskProfileName = riskProfileName;
		this.assetType = assetType;
		this.assetTypeName = assetTypeName;
		this.assetAllocPer = assetAllocPer;
		this.modelPortfolio = modelPortfolio;
		this.useModelPortfolio = useModelPortfolio;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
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

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getAssetTypeName() {
		return assetTypeName;
	}

	public void setAssetTypeName(String assetTypeName) {
		this.assetTypeName = assetTypeName;
	}

	public Double getAssetAllocPer() {
		return assetAllocPer;
	}

	public void setAssetAllocPer(Double assetAllocPer) {
		this.assetAllocPer = assetAllocPer;
	}

	public Boolean getModelPortfolio() {
		return modelPortfolio;
	}

	public void setModelPortfolio(Boolean modelPortfolio) {
		this.modelPortfolio = modelPortfolio;
	}

	public Boolean getUseModelPortfolio() {
		return useModelPortfolio;
	}

	public void setUseModelPortfolio(Boolean useModelPortfolio) {
		this.useModelPortfolio = useModelPortfolio;
	}

}
