/*
 * Two data operation kinds, Clear numbered 0 and ADD numbered 1, each with a Chinese label. There
 * is no lookup from a number back to a constant.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

public enum DataOperationType
{
    Clear(0, "清空"),
    ADD(1, "添加");

    final int number;
    final String describle;

    private DataOperationType(int number, String describle)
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

}
