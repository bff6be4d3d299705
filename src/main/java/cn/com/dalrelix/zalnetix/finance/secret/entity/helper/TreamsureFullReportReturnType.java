/*
 * Names the screen the full report page returns to. Each target is stored as a source file name
 * string with a Chinese label, and the label of DefalutForAdvisor marks it as the default action.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 完整报告页返回目标
 */
public enum TreamsureFullReportReturnType
{
    FinanceProgammeFragment("FinanceProgammeFragment.java", "返回FinanceProgammeFragment.java类"),
    DefalutForAdvisor("GroupFinanceSecretTabActivity.java", "返回GroupFinanceSecretTabActivity类,这个是默认动作！"),
    UI2_HomeFinanceSecretPlanningActivity("UI2_HomeFinanceSecretPlanningActivity.java", "返回Home页");

    final String type;
    final String describle;

    private TreamsureFullReportReturnType(String type, String describle)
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
