/*
 * Holds one profile record as a mutable bean. Every field is public, and every field except
 * position and goodAt also has a getter and setter that read or write it directly with no checks.
 * The class carries an annotation that names a DAO class by string. Its thirteen-argument
 * constructor fills only the first thirteen fields, so the rest are filled one at a time through
 * setters or direct assignment. Instances are Serializable, so they can be passed whole between
 * components that serialize objects.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * The dao value is a fully qualified class name held as a string. Renaming or moving that class is
 * not caught by the compiler and must be mirrored here; FinancePlanInfoEntityOld names the same
 * class.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.FinancePlanInfoEntityDao")
public class FinancePlanInfoEntity implements Serializable {

	/**
	 * Boxed Long, so null is possible; the no-argument constructor leaves it null.
	 */
	public Long id;

	public String userPic;

	public String fullName;

	public String credentials;

	/**
	 * cityId and agencyID are Double, so an integral identifier such as 12 is stored as 12.0;
	 * compare and format them with that in mind.
	 */
	public Double cityId;

	public String cityName;

	public Double agencyID;

	public String agencyName;

	/**
	 * distance is text, not a number, so sorting or comparing by distance needs the caller to
	 * parse it first.
	 */
	public String distance;

	/**
	 * Boxed Integer, so null is allowed, and unboxing a null value into an int throws a
	 * NullPointerException.
	 */
	public Integer starLevel;

	/**
	 * isAttention and isMyExclusiveAdvisor are flags held as strings, so their meaning depends on
	 * the exact text the producer writes, not on true or false.
	 */
	public String isAttention;

	public String personalSignature;

	public String isMyExclusiveAdvisor;

    /**
     * Fields from here on are outside the thirteen-argument constructor and stay null, or false
     * for the two primitive booleans, until set separately.
     */
    public String credentialsDescription;

    public String credentialsPic;

    public String mobile;

    public String introduction;

    /**
     * clientNum, attentionCount, consultCount, appointmentCount and the other counts are strings
     * and need parsing before arithmetic; text ordering puts "10" before "9".
     */
    public String clientNum;

    public String attentionCount;

    public String officeAddress;

    public String detailAddress;

    /**
     * Coordinates are strings too. Office and current positions are kept as separate pairs, so any
     * distance between them must be computed by the caller after parsing.
     */
    public String officeLongitude;

    public String officeLatitude;

    public String currentLongitude;

    public String currentLatitude;

    /**
     * Primitive boolean, so it defaults to false and cannot express an unknown state. Its
     * accessors are isPublicBranch() and setPublicBranch(), following bean naming for booleans.
     */
    public boolean isPublicBranch;

    public String consultCount;

    public String individualModelPortfolioCount;

    public String easemobId;

    public String easemobPassword;

    public String appointmentCount;

    /**
     * Same pattern as isPublicBranch: the field and its getter share the name isVip, which Java
     * allows because fields and methods have separate namespaces.
     */
    public boolean isVip;

    /**
     * views and view are distinct fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    public String views;

    public String view;

    /**
     * position and goodAt have no accessors, so code that reads only through getters never sees
     * them; use the public fields.
     */
    public String position;
    public String goodAt;

	public String getCredentialsDescription() {
        return credentialsDescription;
    }

    public void setCredentialsDescription(String credentialsDescription) {
        this.credentialsDescription = credentialsDescription;
    }

    public String getCredentialsPic() {
        return credentialsPic;
    }

    public void setCredentialsPic(String credentialsPic) {
        this.credentialsPic = credentialsPic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getClientNum() {
        return clientNum;
    }

    public void setClientNum(String clientNum) {
        this.clientNum = clientNum;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getOfficeLongitude() {
        return officeLongitude;
    }

    public void setOfficeLongitude(String officeLongitude) {
        this.officeLongitude = officeLongitude;
    }

    public String getOfficeLatitude() {
        return officeLatitude;
    }

    public void setOfficeLatitude(String officeLatitude) {
        this.officeLatitude = officeLatitude;
    }

    public String getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(String currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public String getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(String currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public boolean isPublicBranch() {
        return isPublicBranch;
    }

    public void setPublicBranch(boolean isPublicBranch) {
        this.isPublicBranch = isPublicBranch;
    }

    public String getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(String consultCount) {
        this.consultCount = consultCount;
    }

    public String getIndividualModelPortfolioCount() {
        return individualModelPortfolioCount;
    }

    public void setIndividualModelPortfolioCount(String individualModelPortfolioCount) {
        this.individualModelPortfolioCount = individualModelPortfolioCount;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobPassword() {
        return easemobPassword;
    }

    public void setEasemobPassword(String easemobPassword) {
        this.easemobPassword = easemobPassword;
    }

    public String getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(String appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    /**
     * Leaves every object field null and both booleans false.
     */
    public FinancePlanInfoEntity() {
	}

	/**
	 * Sets only id; every other field keeps its default.
	 */
	public FinancePlanInfoEntity(Long id) {
		this.id = id;
	}

	/**
	 * Copies the thirteen arguments in declaration order with no validation, storing nulls as
	 * given. Order matters: cityId and agencyID are both Double and cityName and agencyName are
	 * both String, so swapped arguments still compile.
	 */
	public FinancePlanInfoEntity(Long id, String userPic, String fullName,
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
