/*
 * Groups the details of one investment model: creator and agency, risk profile, three-month
 * return, rank out of a count, a profit trend series and a group of products. The two lists start
 * empty, so they are null only if a setter is given null. Several fields have only a getter or no
 * accessor, so they are filled by writing the public field directly.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalysisDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MdlPdtInvestModelDetialsEntity implements Serializable {

	public String fullName;
	public String userPic;
	public String agencyName;
	public Double return_3m;
	public List<HypotheticalAnalysisDetails> profitTrend = new ArrayList<HypotheticalAnalysisDetails>();
	public List<MdlPdtCommonEntity> productGroup = new ArrayList<MdlPdtCommonEntity>();
	public Long agencyId;
	public Long advisorId;
	public Integer currentRank;
	public Integer rankCount;
	public Long id;
	public String riskProfileName;
	public String riskProfile;

	/**
	 * Returns the list held by the field itself, so a caller that adds to the result changes this
	 * entity.
	 */
	public List<HypotheticalAnalysisDetails> getProfitTrend() {
		return profitTrend;
	}

	public void setProfitTrend(List<HypotheticalAnalysisDetails> profitTrend) {
		this.profitTrend = profitTrend;
	}

	public List<MdlPdtCommonEntity> getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(List<MdlPdtCommonEntity> productGroup) {
		this.productGroup = productGroup;
	}

	public Long getId() {
		return id;
	}

	public Long getAdvisorId() {
		return advisorId;
	}

	public String getRiskProfile() {
		return riskProfile;
	}

	public String getRiskProfileName() {
		return riskProfileName;
	}

	public Double getReturn_3m() {
		return return_3m;
	}

	public Integer getCurrentRank() {
		return currentRank;
	}

	public Integer getRankCount() {
		return rankCount;
	}

}
