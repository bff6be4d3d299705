/*
 * Describes one product in a portfolio: its identity, asset class, branch, recommendation reason
 * and four numeric amounts. The SQLiteLinkTable annotation names its DAO class by a string, so
 * that class must exist at exactly that path for persistence to find it. Equality and hashing use
 * only productId and productName, so two entries for the same product with different amounts count
 * as one item in sets and as one key in maps.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import android.text.TextUtils;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * <br>功能简述: 产品组合实体类
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.TreasureRecipeEntityDao")
public class TreasureRecipeEntity implements Serializable {
    /**
     * Neither constructor sets id, and equals and hashCode ignore it, so it plays no part in this
     * class's identity.
     */
    public String id;

    public String productId;//产品ID

    public String productName;//名称

    public String assetType;//分类

    public String assetTypeName;//资产分类名称

    public String productNum;//发行份数

    public String parentBranchId;//营业部ID

    public String parentBranchName;//营业部名称

    public String recommendReason;//推荐理由

    /**
     * The four amounts are boxed Doubles, so any of them may be null, and unboxing a null one
     * throws.
     */
    public Double proportion;//金额百分比

    public Double investmentQuota;//配置比例

    public Double investmentAmount;//单日

    public Double monthlyAmount;//定投

    /**
     * The full constructor leaves id, parentBranchId, parentBranchName and recommendReason null.
     */
    public TreasureRecipeEntity(String productId, String productName, String assetType, String assetTypeName, String productNum, Double proportion, Double investmentQuota, Double investmentAmount, Double monthlyAmount) {
        this.productId = productId;
        this.productName = productName;
        this.assetType = assetType;
        this.assetTypeName = assetTypeName;
        this.productNum = productNum;
        this.proportion = proportion;
        this.investmentQuota = investmentQuota;
        this.investmentAmount = investmentAmount;
        this.monthlyAmount = monthlyAmount;
    }

    /**
     * Leaves every field null, for code that creates the entity empty and fills it through
     * setters.
     */
    public TreasureRecipeEntity() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public Double getProportion() {
        return proportion;
    }

    public void setProportion(Double proportion) {
        this.proportion = proportion;
    }

    public Double getInvestmentQuota() {
        return investmentQuota;
    }

    public void setInvestmentQuota(Double investmentQuota) {
        this.investmentQuota = investmentQuota;
    }

    public Double getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(Double investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public Double getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(Double monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a base instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        TreasureRecipeEntity treasureRecipeEntity = (TreasureRecipeEntity) o;

        // TextUtils.equals treats two nulls as equal, so two entities whose productId and
        // productName are both null compare equal.
        return TextUtils.equals(productId,treasureRecipeEntity.productId) && TextUtils.equals(productName,treasureRecipeEntity.productName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes.
        // Arrays.hashCode hashes null elements as 0, so null values don't throw.
        return Arrays.hashCode(new String[]{productId, productName});
    }
}
