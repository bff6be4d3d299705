/*
 * Two product kinds keyed by a short code. getProductType resolves a code without regard to case.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 产品类型
 * 
 *
 */
public enum ProductType
{
    MF("MF", "基金"),
    BP("BP", "银行理财");

    final String type;
    final String describle;

    private ProductType(String type, String describle)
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

    public static ProductType getProductType(String type)
    {
        if(MF.getType().equalsIgnoreCase(type))
            return MF;
        if(BP.getType().equalsIgnoreCase(type))
            return BP;
        // Any code other than MF or BP, including null, resolves to MF. For example, "bp" gives BP
        // and "XX" gives MF.
        return MF;
    }

}
