/*
 * Describes the nine persisted fields of RistAssessInfoEntity as greenDAO Property descriptors,
 * giving each its ordinal, Java type, field name and SQLite column for queries and column
 * references.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity RistAssessInfoEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RistAssessInfoEntityDao$Properties {
    /**
     * Primary key (the true flag) at ordinal 0, stored in the _id column.
     */
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property CompanyId = new Property(1, Integer.class, "companyId", false, "COMPANY_ID");
    public static final Property RiskProfile = new Property(2, String.class, "riskProfile", false, "RISK_PROFILE");
    public static final Property RiskProfileName = new Property(3, String.class, "riskProfileName", false, "RISK_PROFILE_NAME");
    public static final Property AssetType = new Property(4, String.class, "assetType", false, "ASSET_TYPE");
    public static final Property AssetTypeName = new Property(5, String.class, "assetTypeName", false, "ASSET_TYPE_NAME");
    public static final Property AssetAllocPer = new Property(6, Double.class, "assetAllocPer", false, "ASSET_ALLOC_PER");
    /**
     * Typed Boolean here, but the table keeps it in an INTEGER column; the DAO writes 1 or 0 and
     * reads any non-zero value as true.
     */
    public static final Property ModelPortfolio = new Property(7, Boolean.class, "modelPortfolio", false, "MODEL_PORTFOLIO");
    public static final Property UseModelPortfolio = new Property(8, Boolean.class, "useModelPortfolio", false, "USE_MODEL_PORTFOLIO");
}
