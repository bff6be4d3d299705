/*
 * Builds the editable rows of the product combination list for ChangeProductsFormulaActivity: the
 * base adapter receives the context and entity list, each row uses one editable layout, and each
 * row view is wrapped in a ProductCombinationViewHolder tied to this adapter.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.BaseViewHolder;
import unnamed.ProductCombinationViewHolder;

/**
 * 调仓,配比产品列表
 */
public class ChangeProductsFormulaActivity$ProductCombinationAdapter extends BaseListAdapter<TreasureRecipeEntity> {
    /**
     * Set once in the constructor and public, so anything holding the adapter can reach the owning
     * activity.
     */
    public final ChangeProductsFormulaActivity activity;

    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    ChangeProductsFormulaActivity$ProductCombinationAdapter(ChangeProductsFormulaActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_invest_products_combination_editable;
    }

    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        // The holder gets this adapter rather than the activity.
        return new ProductCombinationViewHolder(this, convertView);
    }
}
