/*
 * Declares one greenDAO Property constant for each column of the BANK_PRODUCT_INFO_ENTITY table.
 * Each constant pairs a Java field name and type with its SQL column name. The first constructor
 * argument is the ordinal, and it must agree in three places in BankProductInfoEntityDao: it is
 * the column's position in the CREATE TABLE statement, the cursor offset used when reading an
 * entity, and one less than the bind index used when writing it. Query code can pass these
 * constants to a QueryBuilder instead of spelling column names by hand.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity BankProductInfoEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class BankProductInfoEntityDao$Properties {
    /**
     * Only this property sets the primary-key flag to true. It maps the Long id to the _id column,
     * which createTable declares as INTEGER PRIMARY KEY.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property AwbBankProductId = new Property(1, String.class, "awbBankProductId", false, "AWB_BANK_PRODUCT_ID");
    public final static Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
    public final static Property ProductTerm = new Property(3, Integer.class, "productTerm", false, "PRODUCT_TERM");
    public final static Property AnnualRate = new Property(4, Double.class, "annualRate", false, "ANNUAL_RATE");
    public final static Property RiskLevel = new Property(5, Double.class, "riskLevel", false, "RISK_LEVEL");
    public final static Property RiskLevelName = new Property(6, String.class, "riskLevelName", false, "RISK_LEVEL_NAME");
    public final static Property AcquiredRate = new Property(7, Double.class, "acquiredRate", false, "ACQUIRED_RATE");
    public final static Property InvestmentThreshold = new Property(8, Double.class, "investmentThreshold", false, "INVESTMENT_THRESHOLD");
    public final static Property ProfitabilityType = new Property(9, Integer.class, "profitabilityType", false, "PROFITABILITY_TYPE");
    public final static Property ProfitabilityTypeName = new Property(10, String.class, "profitabilityTypeName", false, "PROFITABILITY_TYPE_NAME");
    public final static Property ProductType = new Property(11, String.class, "productType", false, "PRODUCT_TYPE");
    public final static Property BankPinYin = new Property(12, String.class, "bankPinYin", false, "BANK_PIN_YIN");
    public final static Property BankName = new Property(13, String.class, "bankName", false, "BANK_NAME");
    /**
     * The four Date properties sit in INTEGER columns, and the DAO stores the value of
     * Date.getTime() in them, so the column holds a millisecond count rather than a text
     * timestamp.
     */
    public final static Property SaleEndTime = new Property(14, java.util.Date.class, "saleEndTime", false, "SALE_END_TIME");
    public final static Property SaleStartTime = new Property(15, java.util.Date.class, "saleStartTime", false, "SALE_START_TIME");
    public final static Property InvestStartTime = new Property(16, java.util.Date.class, "investStartTime", false, "INVEST_START_TIME");
    public final static Property InvestEndTime = new Property(17, java.util.Date.class, "investEndTime", false, "INVEST_END_TIME");
    /**
     * Boolean properties map to INTEGER columns that bindValues fills with 1 for true and 0 for
     * false, and a null Boolean leaves the column NULL.
     */
    public final static Property IsBreakeven = new Property(18, Boolean.class, "isBreakeven", false, "IS_BREAKEVEN");
    public final static Property Weight = new Property(19, Double.class, "weight", false, "WEIGHT");
    public final static Property IsCollectionProduct = new Property(20, Boolean.class, "isCollectionProduct", false, "IS_COLLECTION_PRODUCT");
    public final static Property IsAccountProduct = new Property(21, Boolean.class, "isAccountProduct", false, "IS_ACCOUNT_PRODUCT");
    public final static Property IsLibilityProduct = new Property(22, Boolean.class, "isLibilityProduct", false, "IS_LIBILITY_PRODUCT");
    public final static Property MainType = new Property(23, String.class, "mainType", false, "MAIN_TYPE");
    public final static Property SubType = new Property(24, String.class, "subType", false, "SUB_TYPE");
    public final static Property SecondSubType = new Property(25, String.class, "secondSubType", false, "SECOND_SUB_TYPE");
    public final static Property Rate = new Property(26, String.class, "rate", false, "RATE");
    /**
     * The last ordinal is 27, which makes 28 properties in all. That matches the 28 columns of
     * createTable and the bind indexes 1 through 28.
     */
    public final static Property RateName = new Property(27, String.class, "rateName", false, "RATE_NAME");
}
