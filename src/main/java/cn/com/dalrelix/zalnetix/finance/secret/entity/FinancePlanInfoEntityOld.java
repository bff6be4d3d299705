/*
 * Holds the same first thirteen profile fields as FinancePlanInfoEntity, with matching
 * constructors and plain accessors, but none of that class's later fields. Its annotation names
 * the same DAO class string as FinancePlanInfoEntity, so both types point at one DAO name. Fields
 * are public, and the accessors read and write them directly with no checks.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * The DAO is named by string, so renaming that class must be repeated here and in
 * FinancePlanInfoEntity.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.FinancePlanInfoEntityDao")
public class FinancePlanInfoEntityOld implements Serializable {

	public Long id;

	public String userPic;

	public String fullName;

	public String credentials;

	/**
	 * Double identifiers hold integral values in floating point, so 7 is stored as 7.0.
	 */
	public Double cityId;

	public String cityName;

	public Double agencyID;

	public String agencyName;

	public String distance;

	public Integer starLevel;

	/**
	 * A flag held as a string, like isMyExclusiveAdvisor; its meaning depends on the text the
	 * producer writes.
	 */
	public String isAttention;

	public String personalSignature;

	public String isMyExclusiveAdvisor;

	/**
	 * All fields start null.
	 */
	public FinancePlanInfoEntityOld() {
	}

	public FinancePlanInfoEntityOld(Long id) {
		this.id = id;
	}

	/**
	 * Assigns the arguments in declaration order with no validation. Adjacent parameters of the
	 * same type, such as cityName and agencyName, can be swapped without a compile error.
	 */
	public FinancePlanInfoEntityOld(Long id, String userPic, String fullName,
			String credentials, Double cityId, String cityName,
			Double agencyID, String agencyName, String distance,
			Integer starLevel, String isAttention, String personalSignature,
			String isMyExclusiveAdvisor) {
		this.id = id;
		this.userPic = userPic;
		this.fullName = fullName;
		this.credentials = credentials;
		this.cityId = cityId;
		this.cityName = cityName;
		this.agencyID = agencyID;
		this.agencyName = agencyName;
		this.distance = distance;
		this.starLevel = starLevel;
		this.isAttention = isAttention;
		this.personalSignature = personalSignature;
		this.isMyExclusiveAdvisor = isMyExclusiveAdvisor;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getCredentials() {
		return credentials;
	}

	public void setCredentials(String credentials) {
		this.credentials = credentials;
	}

	public Double getCityId() {
		return cityId;
	}

	public void setCityId(Double cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Double getAgencyID() {
		return agencyID;
	}

	public void setAgencyID(Double agencyID) {
		this.agencyID = agencyID;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public Integer getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(Integer starLevel) {
		this.starLevel = starLevel;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getPersonalSignature() {
		return personalSignature;
	}

	public void setPersonalSignature(String personalSignature) {
		this.personalSignature = personalSignature;
	}

	public String getIsMyExclusiveAdvisor() {
		return isMyExclusiveAdvisor;
	}

	public void setIsMyExclusiveAdvisor(String isMyExclusiveAdvisor) {
		this.isMyExclusiveAdvisor = isMyExclusiveAdvisor;
	}

}
