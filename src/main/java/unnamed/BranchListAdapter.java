/*
 * Lists recommended branches on top of BaseListAdapter. It supplies only the row layout and a
 * BranchViewHolder, and the base class does the inflating, recycling and binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRecommendBranchListRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class BranchListAdapter extends BaseListAdapter<GetRecommendBranchListRecevier.BranchListSearchEntity> {

    /**
     * 设置layout的id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.item_fund_automi_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new BranchViewHolder(this, view);
    }

    public BranchListAdapter(Context context, List<GetRecommendBranchListRecevier.BranchListSearchEntity> entities) {
        // The entities are copied into the base class's own list, and a null list leaves it empty.
        super(context, entities);
    }
}
