/*
 * Lists the nineteen columns of the finance report info table as greenDAO Property constants. Each
 * gives the ordinal, Java type, field name, primary-key flag and SQL column name for use in
 * queries and column references.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity FinanceReportInfoEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class FinanceReportInfoEntityDao$Properties {
        /**
         * Ordinals run from 0 to 18 without gaps and must match the column order in the DAO's
         * CREATE TABLE statement, its bind indexes and its cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClientId = new Property(1, Long.class, "clientId", false, "CLIENT_ID");
        public final static Property Createday = new Property(2, String.class, "createday", false, "CREATEDAY");
        public final static Property PlanName = new Property(3, String.class, "planName", false, "PLAN_NAME");
        /**
         * Month, Day and Createday are plain strings; the table applies no date type or format to
         * them.
         */
        public final static Property Month = new Property(4, String.class, "month", false, "MONTH");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property Day = new Property(6, String.class, "day", false, "DAY");
        public final static Property RiskProfile = new Property(7, String.class, "riskProfile", false, "RISK_PROFILE");
        public final static Property RiskProfileName = new Property(8, String.class, "riskProfileName", false, "RISK_PROFILE_NAME");
        public final static Property InitialInvestment = new Property(9, Double.class, "initialInvestment", false, "INITIAL_INVESTMENT");
        public final static Property GoalAmount = new Property(10, Double.class, "goalAmount", false, "GOAL_AMOUNT");
        public final static Property Period = new Property(11, Double.class, "period", false, "PERIOD");
        public final static Property Success = new Property(12, Double.class, "success", false, "SUCCESS");
        public final static Property CompanyId = new Property(13, Double.class, "companyId", false, "COMPANY_ID");
        public final static Property ImageUrl = new Property(14, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property TotalProfit = new Property(15, Double.class, "totalProfit", false, "TOTAL_PROFIT");
        /**
         * CreatedDate is typed Date, but the DAO stores it as epoch milliseconds in an INTEGER
         * column.
         */
        public final static Property CreatedDate = new Property(16, Date.class, "createdDate", false, "CREATED_DATE");
        /**
         * HasProfit is a Boolean held as 1 or 0 in an INTEGER column, with NULL standing for no
         * value.
         */
        public final static Property HasProfit = new Property(17, Boolean.class, "hasProfit", false, "HAS_PROFIT");
        public final static Property MonthlyInvestment = new Property(18, Double.class, "monthlyInvestment", false, "MONTHLY_INVESTMENT");
    }
