/*
 * Serializable carrier for selection state in the all-products search: fund and bank products,
 * each keyed by a Long id, plus the search mode in use.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 点击所有产品，查询的产品状态，这个工具类是用来辅助传递过去的产品信息
 */
public class TreasureSelectAllProductsHelper implements Serializable
{
    private static final long serialVersionUID = -8315840593129585419L;

    /**
     * Both maps start out empty rather than null, so callers can put entries into them directly.
     */
    public HashMap<Long, ProductInfoEntity> oroductInfoItemStatus = new HashMap<>();
    public HashMap<Long, BankProductInfoEntity> bankInfoItemStatus = new HashMap<>();
    public SearchProductorsType fuctionsSearchType;
}
