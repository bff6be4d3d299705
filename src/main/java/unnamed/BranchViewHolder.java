/*
 * Binds one branch to a row. initViews finds the code and name text views once per row, and
 * bindData casts each item to a branch entity and fills those views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRecommendBranchListRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

class BranchViewHolder extends BaseViewHolder {

    /**
     * 绑定数据
     */
    @Override
    protected void bindData(Object o, int position) {
        // The holder extends the raw base type, so items arrive as Object, and the cast throws if
        // any other item type is bound.
        bindEntity((GetRecommendBranchListRecevier.BranchListSearchEntity) o,position);
    }

    final BranchListAdapter adapter2;

    public BranchViewHolder(BranchListAdapter adapter, View convertView) {
        super(adapter, convertView);
        adapter2 = adapter;
    }

    TextView code;
    TextView name;

    /**
     * 初始化viewHolders
     */
    @Override
    protected void initViews() {
        code = (TextView) this.itemView.findViewById(R.id.tvCode);
        name = (TextView) this.itemView.findViewById(R.id.tvName);
    }

    /**
     * 绑定数据
     */
    protected void bindEntity(GetRecommendBranchListRecevier.BranchListSearchEntity entity, int position) {
        code.setText(entity.id);
        // The id is written to the code view, but that view is hidden, so only the name shows.
        code.setVisibility(View.GONE);
        name.setText(entity.name);
    }
}
