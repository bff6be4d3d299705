package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 搜索产品类型
 */
public enum ProductorsLayoutType
{
    /**
     * Numbers are not contiguous (3 is unused), so they do not match declaration order.
     */
    OthersProducts(1, "其他产品"),
    ProductorFunds(2, "基金"),
    ProductorBanks(4, "银行理财产品"),
    ProductorBeskFunds(5, "最佳基金"),
    ProductorNewFunds(6, "最新基金");

    final int number;
    final String target;

    private ProductorsLayoutType(int number, String target)
    {
        this.number = number;
        this.target = target;
    }

    public int getNumber()
    {
        return number;
    }

    public String getTarget()
    {
        return target;
    }

    /**
     * Exact, case-sensitive match on the target label; an unknown or null label gives
     * OthersProducts.
     */
    public static ProductorsLayoutType getCurrentSearchProductorsType(String target)
    {
        for (ProductorsLayoutType productorsType : ProductorsLayoutType.values())
        {
            if (productorsType.getTarget().equals(target)) return productorsType;
        }
        return ProductorsLayoutType.OthersProducts;
    }

    /**
     * Returns OthersProducts when nothing matches.
     */
    public static ProductorsLayoutType getCurrentSearchProductorsType(int number)
    {
        for (ProductorsLayoutType productorsType : ProductorsLayoutType.values())
        {
            if (productorsType.ordinal() == number) return productorsType;
        }
        return ProductorsLayoutType.OthersProducts;
    }
}
