/*
 * Serializable aggregate of one full report that bundles allocations, client info, financial data
 * and report, product formulas, suggestions, proposal, simulation, risk answers and wealth
 * volatility as public fields. It carries no logic.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

public class TreasureFullReportEntity implements Serializable {
    private static final long serialVersionUID = 7595032969552420847L;

    public List<RistAssessInfoEntity> modelAllocation;
    public ClientInfoEntity clientInfo;
    public FinaceExaminationEntity financialData;
    public FinaceReportEntity financialReport;
    public List<TreasureRecipeEntity> formulaInfo;
    public List<FinancialReportSuggestionEntity> financialReportSuggestions;
    public FinanceReportInfoEntity proposalInfo;
    public HypotheticalAnalyAllInfoEntity simulation;
    public ClientReviewsEntity riskQuesAndAns;
    public WealthVolatilityEntity wealthVolatility;

}
