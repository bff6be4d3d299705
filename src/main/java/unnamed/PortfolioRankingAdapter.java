/*
 * Shows RevenueListBean rows in a ranking list. BaseListAdapter inflates the layout returned by
 * getLayoutResId, and PortfolioRankingHolder binds each row. A tap on a row opens
 * PortfolioDetailH5Activity for that row's bean.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.PortfolioDetailH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * 组合收益率排行榜适配器
 *
 */

public class PortfolioRankingAdapter extends BaseListAdapter<RevenueListBean> implements AdapterView.OnItemClickListener {

    public PortfolioRankingAdapter(Context context, List<RevenueListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_recovery_portfolio_returns_rangking_list;
    }

    /**
     * Each holder keeps this adapter so that it can reach the adapter's context.
     */
    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return new PortfolioRankingHolder(this, convertView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RevenueListBean bean = getItem(position);
        // The bean goes into the intent under the key "EXTRA_KEY_SERIALIZABLE", using the context
        // inherited from BaseListAdapter.
        context.startActivity(new Intent(context, PortfolioDetailH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean));
    }
}
