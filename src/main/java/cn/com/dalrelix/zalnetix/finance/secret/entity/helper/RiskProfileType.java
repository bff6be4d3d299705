/*
 * Five risk-preference levels, each with a three-letter code and a Chinese label. Two lookups
 * resolve either a label or a code without regard to case, and both default to BLC.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 风险偏好选型
 * 
 */
public enum RiskProfileType
{
    PRS("PRS", "保守型"),
    CSV("CSV", "稳健型"),
    BLC("BLC", "平衡型"),
    GRW("GRW", "进取型"),
    AGS("AGS", "激进型");

    final String type;
    final String describle;

    private RiskProfileType(String type, String describle)
    {
        this.type = type;
        this.describle = describle;
    }

    public String getType()
    {
        return type;
    }

    public String getDescrible()
    {
        return describle;
    }

    public static RiskProfileType getRiskProfileDesc(String type)
    {
        // Compares the input with the labels, not the codes, so passing a code such as "PRS" here
        // matches nothing and yields BLC.
        if (BLC.getDescrible().equalsIgnoreCase(type)) return BLC;
        if (CSV.getDescrible().equalsIgnoreCase(type)) return CSV;
        if (GRW.getDescrible().equalsIgnoreCase(type)) return GRW;
        if (PRS.getDescrible().equalsIgnoreCase(type)) return PRS;
        if (AGS.getDescrible().equalsIgnoreCase(type)) return AGS;
        return RiskProfileType.BLC;
    }

    public static RiskProfileType getRiskProfileType(String type)
    {
        // Uses the same check order as the label lookup but compares codes. "grw" gives GRW, while
        // null or an unknown code gives BLC.
        if (BLC.getType().equalsIgnoreCase(type)) return BLC;
        if (CSV.getType().equalsIgnoreCase(type)) return CSV;
        if (GRW.getType().equalsIgnoreCase(type)) return GRW;
        if (PRS.getType().equalsIgnoreCase(type)) return PRS;
        if (AGS.getType().equalsIgnoreCase(type)) return AGS;
        return RiskProfileType.BLC;
    }

}
