/*
 * Tracks whether a risk profile is not created, being created or finished, keyed by the strings
 * "0", "1" and "2". The static lookup turns a stored string back into a state.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 风险偏好创建状态
 * 
 */
public enum RiskProfileCreateType
{
    NoCreate("0", "未创建"),
    Creating("1", "创建中"),
    Created("2", "已完成");

    final String type;
    final String describle;

    private RiskProfileCreateType(String type, String describle)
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

    public static RiskProfileCreateType getRiskProfileCreateType(String type)
    {
        for (RiskProfileCreateType riskType : RiskProfileCreateType.values())
        {
            if (riskType.getType().equals(type)) return riskType;
        }
        // Any other string, or null, falls back to NoCreate, so an unknown state reads as not yet
        // created.
        return RiskProfileCreateType.NoCreate;
    }
}
