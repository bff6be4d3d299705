/*
 * A single search kind, Planner, numbered 0. getCurrentSearchType matches the input against the
 * description.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 搜索类型
 * 
 * 
 */
public enum SearchType
{
    Planner(0, "理财师");

    final int number;
    final String describle;

    private SearchType(int number, String describle)
    {
        this.number = number;
        this.describle = describle;
    }

    public int getNumber()
    {
        return number;
    }

    public String getDescrible()
    {
        return describle;
    }

    public static SearchType getCurrentSearchType(String describle)
    {
        for (SearchType riskType : SearchType.values())
        {
            if (riskType.getDescrible().equals(describle)) return riskType;
        }
        // With only one constant, every input resolves to Planner, whether it matched or not.
        return SearchType.Planner;
    }
}
