/*
 * Lists the sources a fund product can be picked from. Each constant's type string equals its own
 * name and comes with a Chinese label. There is no lookup method, so callers use the constants
 * directly.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 基金产品选择来源
 */
public enum SelectProductResourceType
{
    ClientAccount("ClientAccount", "客户账户"),
    MyLibraryProduct("MyLibraryProduct", "我的产品库"),
    AdvisorInvestTemplateProduct("AdvisorInvestTemplateProduct", "我的产品组合"),
    PlanAddProduct("PlanAddProduct", "理财规划添加产品");

    final String type;
    final String describle;

    private SelectProductResourceType(String type, String describle)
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
}
