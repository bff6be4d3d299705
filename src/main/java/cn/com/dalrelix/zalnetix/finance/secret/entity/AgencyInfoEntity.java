/*
 * Describes one agency as a Serializable bean with public fields and accessors: a local id, an
 * agencyId, its names, a logo reference, an order number and a sub-branch flag. It can be built
 * empty, from the id alone, or with all nine fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao="cn.com.dalrelix.zalnetix.finance.secret.dao.AgencyInfoEntityDao")
public class AgencyInfoEntity implements Serializable{

	/**
	 * id and agencyId are two distinct Long values; the single-argument constructor sets only id.
	 */
	public Long id;
	public Long agencyId;
	public String agencyName;
	/**
	 * Spelling and Abbreviation begin with a capital letter, unlike their parameters. Because of
	 * that, the constructor and setters can assign them without this.
	 */
	public String Spelling;
	public String Abbreviation;
	/**
	 * isHot is a String, not a Boolean, so any text is accepted and stored as given.
	 */
	public String isHot;
	public String agencyLogoPic;
	/**
	 * orderNum is a boxed Integer, so code that unboxes it to sort agencies throws
	 * NullPointerException when it is null.
	 */
	public Integer orderNum;
	public Boolean hasSubBranch;
	public AgencyInfoEntity(Long id) {
		super();
		this.id = id;
	}
	public AgencyInfoEntity() {
		super();
	}

	public AgencyInfoEntity(Long id, Long agencyId, String agencyName,
			String spelling, String abbreviation, String isHot,
			String agencyLogoPic, Integer orderNum, Boolean hasSubBranch) {
		super();
		this.id = id;
		this.agencyId = agencyId;
		this.agencyName = agencyName;
		// The bare assignment reaches the field because Java names are case sensitive. The
		// lower-case parameter does not shadow the capitalised field.
		Spelling = spelling;
		Abbreviation = abbreviation;
		this.isHot = isHot;
		this.agencyLogoPic = agencyLogoPic;
		this.orderNum = orderNum;
		this.hasSubBranch = hasSubBranch;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getAgencyId() {
		return agencyId;
	}
	public void setAgencyId(Long agencyId) {
		this.agencyId = agencyId;
	}
	public String getAgencyName() {
		return agencyName;
	}
	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}
	public String getSpelling() {
		return Spelling;
	}
	public void setSpelling(String spelling) {
		Spelling = spelling;
	}
	public String getAbbreviation() {
		return Abbreviation;
	}
	public void setAbbreviation(String abbreviation) {
		Abbreviation = abbreviation;
	}
	public String getIsHot() {
		return isHot;
	}
	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}
	public String getAgencyLogoPic() {
		return agencyLogoPic;
	}
	public void setAgencyLogoPic(String agencyLogoPic) {
		this.agencyLogoPic = agencyLogoPic;
	}
	public Integer getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
	public Boolean getHasSubBranch() {
		return hasSubBranch;
	}
	public void setHasSubBranch(Boolean hasSubBranch) {
		this.hasSubBranch = hasSubBranch;
	}
	
	
	
}
