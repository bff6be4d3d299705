/*
 * Serializable summary of one portfolio template: ids for the template, the owning user and the
 * agency, risk profile code and name, three-month return, rank and rank count. It also holds a
 * project membership flag, display name, agency name, picture and share URL. The SQLiteLinkTable
 * annotation links it to the named DAO class, and the two full constructors differ only in whether
 * they set shareUrl.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.InvestmentPortfolioEntityDao")
public class InvestmentPortfolioEntity implements Serializable {
	
		
	 
	//自动生成模板ID
		public  Long id;
		//底层用户ID
	   public  Long advisorId;
		//风险评估级别代码
	   public  String riskProfile;
		//风险评估级别名称
	   public  String riskProfileName;
		//近3月历史去均收益
	   public  Double return_3m;
		//当前排名, 底层计算
	   public  Integer currentRank;
		//模板总数, 底层计算
	   public  Integer rankCount;
		//是否在项目中，底层计算
	   public  Boolean hasFund;
		//名称
	   public  String fullName;
		//所在机构
	   public  String agencyName;
		//头像
	   public  String userPic;
		//所在机构ID
	   public  Long agencyId;
	   
	   /**
	    * Only the thirteen-argument constructor and the setter assign shareUrl; the
	    * twelve-argument constructor leaves it null.
	    */
	   public  String   shareUrl;
 

	/**
	 * Leaves every field null.
	 */
	public InvestmentPortfolioEntity() {
	}

	public InvestmentPortfolioEntity(Long id) {
		this.id = id;
	}

	/**
	 * Fills every field except shareUrl, in field declaration order. id and advisorId are both
	 * Long and lead the list, so swapping them compiles without complaint, and the same goes for
	 * the neighbouring String and Integer pairs.
	 */
	public InvestmentPortfolioEntity(Long id,Long advisorId,String riskProfile,String riskProfileName,
			Double return_3m,Integer currentRank, Integer rankCount, Boolean hasFund, String fullName,
			String agencyName,String userPic,Long agencyId ) {
		this.id=id;
		this.advisorId = advisorId;
		this.riskProfile = riskProfile;
		this.riskProfileName = riskProfileName;
		this.return_3m = return_3m;
		this.currentRank = currentRank;
		this.rankCount = rankCount;
		this.hasFund=hasFund;
		this.fullName=fullName;	
		this.agencyName=agencyName;
		this.userPic=userPic;
		this.agencyId=agencyId;
		
	}
	
	/**
	 * Makes the same assignments as the twelve-argument form, plus shareUrl as the last argument.
	 * Any change to one constructor's field list must be repeated in the other.
	 */
	public InvestmentPortfolioEntity(Long id,Long advisorId,String riskProfile,String riskProfileName,
			Double return_3m,Integer currentRank, Integer rankCount, Boolean hasFund, String fullName,
			String agencyName,String userPic,Long agencyId,String   shareUrl) {
		this.id=id;
		this.advisorId = advisorId;
		this.riskProfile = riskProfile;
		this.riskProfileName = riskProfileName;
		this.return_3m = return_3m;
		this.currentRank = currentRank;
		this.rankCount = rankCount;
		this.hasFund=hasFund;
		this.fullName=fullName;	
		this.agencyName=agencyName;
		this.userPic=userPic;
		this.agencyId=agencyId;
		 this.shareUrl=shareUrl;
	}


	public Long getId() {
		return id;
	}


	public void setId(Long id) {
		this.id = id;
	}


	public Long getAdvisorId() {
		return advisorId;
	}


	public void setAdvisorId(Long advisorId) {
		this.advisorId = advisorId;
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


	public Double getReturn_3m() {
		return return_3m;
	}


	public void setReturn_3m(Double return_3m) {
		this.return_3m = return_3m;
	}


	/**
	 * currentRank and rankCount are boxed Integers and may be null; unboxing them for comparison
	 * or arithmetic throws NullPointerException.
	 */
	public Integer getCurrentRank() {
		return currentRank;
	}


	public void setCurrentRank(Integer currentRank) {
		this.currentRank = currentRank;
	}


	public Integer getRankCount() {
		return rankCount;
	}


	public void setRankCount(Integer rankCount) {
		this.rankCount = rankCount;
	}


	/**
	 * Named getHasFund rather than isHasFund because the JavaBeans is prefix applies only to
	 * primitive boolean. For this Boolean wrapper, introspection finds the get form.
	 */
	public Boolean getHasFund() {
		return hasFund;
	}


	public void setHasFund(Boolean hasFund) {
		this.hasFund = hasFund;
	}


	public String getFullName() {
		return fullName;
	}


	public void setFullName(String fullName) {
		this.fullName = fullName;
	}


	public String getAgencyName() {
		return agencyName;
	}


	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}


	public String getUserPic() {
		return userPic;
	}


	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}


	public Long getAgencyId() {
		return agencyId;
	}


	public void setAgencyId(Long agencyId) {
		this.agencyId = agencyId;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	
	

}
