package cn.com.dalrelix.zalnetix.finance.secret.entity;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.ArrayList;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.PlanDetailInfoEntityDao")
public class PlanDetailInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public String userPic;
	public String fullName;
	public String credentials;
	public Integer cityId;
	public String cityName;
	public Integer agencyID;
	public String agencyName;
	public String mobile;
	public String introduction;
	public Integer clientNum;
	public String isAttention;
	public String isMyExclusiveAdvisor;
	public Integer attentionCount;
	public Integer starLevel;
	public String officeAddress;
	public String detailAddress;
	public Double officeLongitude;
	public Double officeLatitude;
	public Double currentLongitude;
	public Double currentLatitude;
	public String personalSignature;
	public Integer consultCount;
	public Integer individualModelPortfolioCount;
	public Integer appointmentCount;
	public String easemobId;
	public Double distance;

	/**
	 * Not stored: 职位, 擅长, 分享, 模型组合, 认证V, 推荐产品, 理财说
	 */
	public String position;
	public String goodAt;
	public String shareUrl;
	public String shareTitle;
	public String shareDescription;
	public String shareSmallImg;
	public FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity modelPortfolio;
	public boolean isVip;
	public ArrayList<MdlPdtCommonEntity> recommendProduct;
	public ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> financialCase;

	public PlanDetailInfoEntity() {
	}

	public PlanDetailInfoEntity(Long id, String userPic, String fullName, String credentials, Integer cityId, String cityName, Integer agencyID, String agencyName, String mobile, String introduction, Integer clientNum, String isAttention, String isMyExclusiveAdvisor, Integer attentionCount, Integer starLevel, String officeAddress, String detailAddress, Double officeLongitude, Double officeLatitude, Double currentLongitude, Double currentLatitude, String personalSignature, Integer consultCount, Integer individualModelPortfolioCount, Integer appointmentCount, String easemobId, Double distance) {
		this.id = id;
		this.userPic = userPic;
		this.fullName = fullName;
		this.credentials = credentials;
		this.cityId = cityId;
		this.cityName = cityName;
		this.agencyID = agencyID;
		this.agencyName = agencyName;
		this.mobile = mobile;
		this.introduction = introduction;
		this.clientNum = clientNum;
		this.isAttention = isAttention;
		this.isMyExclusiveAdvisor = isMyExclusiveAdvisor;
		this.attentionCount = attentionCount;
		this.starLevel = starLevel;
		this.officeAddress = officeAddress;
		this.detailAddress = detailAddress;
		this.officeLongitude = officeLongitude;
		this.officeLatitude = officeLatitude;
		this.currentLongitude = currentLongitude;
		this.currentLatitude = currentLatitude;
		this.personalSignature = personalSignature;
		this.consultCount = consultCount;
		this.individualModelPortfolioCount = individualModelPortfolioCount;
		this.appointmentCount = appointmentCount;
		this.easemobId = easemobId;
		this.distance = distance;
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

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getAgencyID() {
		return agencyID;
	}

	public void setAgencyID(Integer agencyID) {
		this.agencyID = agencyID;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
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

	public Integer getClientNum() {
		return clientNum;
	}

	public void setClientNum(Integer clientNum) {
		this.clientNum = clientNum;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getIsMyExclusiveAdvisor() {
		return isMyExclusiveAdvisor;
	}

	public void setIsMyExclusiveAdvisor(String isMyExclusiveAdvisor) {
		this.isMyExclusiveAdvisor = isMyExclusiveAdvisor;
	}

	public Integer getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(Integer attentionCount) {
		this.attentionCount = attentionCount;
	}

	public Integer getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(Integer starLevel) {
		this.starLevel = starLevel;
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

	public Double getOfficeLongitude() {
		return officeLongitude;
	}

	public void setOfficeLongitude(Double officeLongitude) {
		this.officeLongitude = officeLongitude;
	}

	public Double getOfficeLatitude() {
		return officeLatitude;
	}

	public void setOfficeLatitude(Double officeLatitude) {
		this.officeLatitude = officeLatitude;
	}

	public Double getCurrentLongitude() {
		return currentLongitude;
	}

	public void setCurrentLongitude(Double currentLongitude) {
		this.currentLongitude = currentLongitude;
	}

	public Double getCurrentLatitude() {
		return currentLatitude;
	}

	public void setCurrentLatitude(Double currentLatitude) {
		this.currentLatitude = currentLatitude;
	}

	public String getPersonalSignature() {
		return personalSignature;
	}

	public void setPersonalSignature(String personalSignature) {
		this.personalSignature = personalSignature;
	}

	public Integer getConsultCount() {
		return consultCount;
	}

	public void setConsultCount(Integer consultCount) {
		this.consultCount = consultCount;
	}

	public Integer getIndividualModelPortfolioCount() {
		return individualModelPortfolioCount;
	}

	public void setIndividualModelPortfolioCount(Integer individualModelPortfolioCount) {
		this.individualModelPortfolioCount = individualModelPortfolioCount;
	}

	public Integer getAppointmentCount() {
		return appointmentCount;
	}

	public void setAppointmentCount(Integer appointmentCount) {
		this.appointmentCount = appointmentCount;
	}

	public String getEasemobId() {
		return easemobId;
	}

	public void setEasemobId(String easemobId) {
		this.easemobId = easemobId;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public boolean isVip() {
		return isVip;
	}

	public ArrayList<MdlPdtCommonEntity> getRecommendProduct() {
		return recommendProduct;
	}

	public ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> getFinancialCase() {
		return financialCase;
	}
}
