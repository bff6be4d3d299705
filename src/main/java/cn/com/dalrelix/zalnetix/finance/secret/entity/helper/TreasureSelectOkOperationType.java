/*
 * Identifies what the shared selection fragment's confirm button does: the default returns the
 * selection, and the other submits followed products. Each type string equals its constant name.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 选择公共Fragment确定按钮操作
 * 
 * 占位规定type 0。。。n位长度 名字唯一
 */
public enum TreasureSelectOkOperationType
{
    Default("Default", "默认操作，选择返回"),
    FuctionNotifyProductsFragment("FuctionNotifyProductsFragment", "FuctionNotifyProductsFragment中提交关注的产品信息内容");

    final String type;
    final String describle;

    private TreasureSelectOkOperationType(String type, String describle)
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
