/*
 * Holds an id, a risk profile code and name, a total weight, a creation state text and a flag for
 * whether a fund is included. Every field is a boxed type, so unset values are null rather than 0
 * or false. The accessors add no logic, so the public fields and the getters and setters behave
 * the same.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import java.io.Serializable;

public class MdlPdtInvestStateEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public String riskProfileName;
	public String riskProfile; 
	public Double sumWeight;
	public String createdState;
	public Boolean hasFund; 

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

	public String getCreatedState() {
		return createdState;
	}

	public void setCreatedState(String createdState) {
		this.createdState = createdState;
	}

	public Boolean getHasFund() {
		return hasFund;
	}

	public void setHasFund(Boolean hasFund) {
		this.hasFund = hasFund;
	}

}
