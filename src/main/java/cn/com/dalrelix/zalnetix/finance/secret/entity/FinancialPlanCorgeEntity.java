/*
 * Carries one financial plan's inputs, chosen products and three Monte Carlo return series as
 * public fields, with most numeric inputs held as strings. Only the three series have getters and
 * setters; every other field is read and written directly. Unlike the neighbouring entities, it
 * carries no DAO annotation.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMax;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMed;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMin;

import java.io.Serializable;
import java.util.List;

public class FinancialPlanCorgeEntity implements Serializable {

    //理财方案产品放置类型
    public String awbType;
    
    public Long id;
    public String proposalName;
    public String riskProfile;
    /**
     * goalAmount, period, initInvesment and monthlyInvestment are strings and need parsing before
     * arithmetic. investReturnRate is a primitive double, so it reads 0.0 rather than null when
     * unset.
     */
    public String goalAmount;
    public String period;
    public String initInvesment;
    public String monthlyInvestment;
    public Integer clientId;
    public Integer userId;
    public String userType;
    public String randomNum;
    public String success;
    public Boolean isChoiceMode;
    /**
     * Serializing an instance succeeds only if these lists and their elements are serializable
     * too.
     */
    public List<FinancialPlanCorgeProductorsEntity> awbIds;
    public Integer parentBranchId;
    public double investReturnRate;
    public List<MonteCarloMax> maxReturnList;
    public List<MonteCarloMed> medianReturnList;
    public List<MonteCarloMin> minReturnList;
    public Integer proposalId;//理财规划方案的ID
    public Boolean useModelPortfolio;//标识本方案是否是资产配置模型


    public List<MonteCarloMax> getMaxReturnList() {
        return maxReturnList;
    }

    public void setMaxReturnList(List<MonteCarloMax> maxReturnList) {
        this.maxReturnList = maxReturnList;
    }

    public List<MonteCarloMed> getMedianReturnList() {
        return medianReturnList;
    }

    public void setMedianReturnList(List<MonteCarloMed> medianReturnList) {
        this.medianReturnList = medianReturnList;
    }

    public List<MonteCarloMin> getMinReturnList() {
        return minReturnList;
    }

    public void setMinReturnList(List<MonteCarloMin> minReturnList) {
        this.minReturnList = minReturnList;
    }
}
