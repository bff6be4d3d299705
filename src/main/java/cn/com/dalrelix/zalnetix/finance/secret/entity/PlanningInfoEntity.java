/*
 * Holds one planning proposal's summary for a client: ids, a success value, names, view time,
 * profit figures, an image URL and performance text. It is persisted through the annotated DAO.
 * Four constructors of growing length fill more and more fields, and any field not passed stays
 * null. Getters and setters exist only for the fields the constructors set.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.PlanningInfoEntityDao")
public class PlanningInfoEntity implements Serializable {

    /**
     * from, period, targetReturn and to are set by no constructor and have no accessors, so they
     * can be read and written only as public fields.
     */
    public String from;
    public String period;
    public String targetReturn;
    public String to;
    /**
     * The id is a boxed Long and is null on instances built by the no-arg constructor.
     */
    public Long id;
    public Integer proposalId;
    public Integer clientId;
    /**
     * The boxed numbers and flags below can all be null. Unboxing one while it is unset, as in a
     * float comparison on success, throws NullPointerException.
     */
    public Float success;
    public String clientName;
    public String planName;
    /**
     * lastViewed is a Date while createdDate is kept as a String, so the two cannot be compared or
     * formatted the same way.
     */
    public Date lastViewed;
    public Double totalProfit;
    public String imageUrl;
    public Boolean hasProfit;
    public Boolean hasPerformanceDetail;
    public String returnRate;
    public String createdDate;
    public String shareProposalPerformance;//业绩信息

    public PlanningInfoEntity() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public PlanningInfoEntity(Long id) {
        this.id = id;
    }

    /**
     * In this ten-argument form, returnRate, createdDate, hasPerformanceDetail and
     * shareProposalPerformance stay null.
     */
    public PlanningInfoEntity(Long id, Integer proposalId, Integer clientId, Float success, String clientName, String planName, Date lastViewed, Double totalProfit, String imageUrl, Boolean hasProfit) {
        this.id = id;
        this.proposalId = proposalId;
        this.clientId = clientId;
        this.success = success;
        this.clientName = clientName;
        this.planName = planName;
        this.lastViewed = lastViewed;
        this.totalProfit = totalProfit;
        this.imageUrl = imageUrl;
        this.hasProfit = hasProfit;
    }

    /**
     * Adds returnRate and createdDate after hasProfit, and still leaves hasPerformanceDetail and
     * shareProposalPerformance null.
     */
    public PlanningInfoEntity(Long id, Integer proposalId, Integer clientId, Float success, String clientName, String planName, Date lastViewed, Double totalProfit, String imageUrl, Boolean hasProfit, String returnRate, String createdDate) {
        this.id = id;
        this.proposalId = proposalId;
        this.clientId = clientId;
        this.success = success;
        this.clientName = clientName;
        this.planName = planName;
        this.lastViewed = lastViewed;
        this.totalProfit = totalProfit;
        this.imageUrl = imageUrl;
        this.hasProfit = hasProfit;
        this.returnRate = returnRate;
        this.createdDate = createdDate;
    }

    /**
     * Inserts hasPerformanceDetail between hasProfit and returnRate, so its argument positions
     * differ from the twelve-argument form. A call moved from one form to the other must be
     * reordered.
     */
    public PlanningInfoEntity(Long id, Integer proposalId, Integer clientId, Float success, String clientName,
                              String planName, Date lastViewed, Double totalProfit, String imageUrl, Boolean hasProfit, Boolean hasPerformanceDetail, String returnRate, String createdDate) {
        this.id = id;
        this.proposalId = proposalId;
        this.clientId = clientId;
        this.success = success;
        this.clientName = clientName;
        this.planName = planName;
        this.lastViewed = lastViewed;
        this.totalProfit = totalProfit;
        this.imageUrl = imageUrl;
        this.hasProfit = hasProfit;
        this.hasPerformanceDetail = hasPerformanceDetail;
        this.returnRate = returnRate;
        this.createdDate = createdDate;
    }

    /**
     * Sets every field except from, period, targetReturn and to, with shareProposalPerformance
     * passed last.
     */
    public PlanningInfoEntity(Long id, Integer proposalId, Integer clientId, Float success, String clientName,
                              String planName, Date lastViewed, Double totalProfit, String imageUrl, Boolean hasProfit, Boolean hasPerformanceDetail, String returnRate, String createdDate, String shareProposalPerformance) {
        this.id = id;
        this.proposalId = proposalId;
        this.clientId = clientId;
        this.success = success;
        this.clientName = clientName;
        this.planName = planName;
        this.lastViewed = lastViewed;
        this.totalProfit = totalProfit;
        this.imageUrl = imageUrl;
        this.hasProfit = hasProfit;
        this.hasPerformanceDetail = hasPerformanceDetail;
        this.returnRate = returnRate;
        this.createdDate = createdDate;
        this.shareProposalPerformance = shareProposalPerformance;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getProposalId() {
        return proposalId;
    }

    public void setProposalId(Integer proposalId) {
        this.proposalId = proposalId;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Float getSuccess() {
        return success;
    }

    /**
     * Stores the value unchecked, so null or any float is accepted.
     */
    public void setSuccess(Float success) {
        this.success = success;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public Date getLastViewed() {
        return lastViewed;
    }

    public void setLastViewed(Date lastViewed) {
        this.lastViewed = lastViewed;
    }

    public Double getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(Double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the boxed value as stored, so null means the flag was never set.
     */
    public Boolean getHasProfit() {
        return hasProfit;
    }

    public void setHasProfit(Boolean hasProfit) {
        this.hasProfit = hasProfit;
    }

    public String getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(String returnRate) {
        this.returnRate = returnRate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Null when the ten- or twelve-argument constructor was used and no setter has run since.
     */
    public Boolean getHasPerformanceDetail() {
        return hasPerformanceDetail;
    }

    public void setHasPerformanceDetail(Boolean hasPerformanceDetail) {
        this.hasPerformanceDetail = hasPerformanceDetail;
    }

    /**
     * Returns the text exactly as stored. Only the fourteen-argument constructor or the matching
     * setter fills it.
     */
    public String getShareProposalPerformance() {
        return shareProposalPerformance;
    }

    public void setShareProposalPerformance(String shareProposalPerformance) {
        this.shareProposalPerformance = shareProposalPerformance;
    }
}
