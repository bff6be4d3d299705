/*
 * Adapts finance-demand entities for BaseListAdapter, supplying the row layout and a
 * FinanceDemandViewHolder2 per row, and opens FinanceDemandDetailActivity with the entity of a
 * tapped row. Row listeners call back into toggleLike. It updates the entity's like flag and count
 * at once, then sends a like or unlike request whose callback receives the same view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FinanceDemandDetailActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonLikeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class FinanceDemandAdapter2 extends BaseListAdapter<GetFinancialNeedsListRecevier.FinanceDemandEntity>
        implements AdapterView.OnItemClickListener {

    /**
     * 构造函数
     *
     * @param context
     * @param items
     */
    public FinanceDemandAdapter2(Context context, List<GetFinancialNeedsListRecevier.FinanceDemandEntity> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_my_order_finance_demand_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return new FinanceDemandViewHolder2(this, convertView);
    }

    /**
     * 点赞/取消赞
     *
     * @param entity
     * @param likeView
     */
    void toggleLike(GetFinancialNeedsListRecevier.FinanceDemandEntity entity, final CheckedTextView likeView) {
        // The view's checked state is taken as the wanted state: checked means like, so likes goes
        // from 7 to 8, and unchecked means unlike, so 7 becomes 6. Disabling the view first keeps
        // a second tap from starting another request before the callback gets the view.
        final boolean isChecked = likeView.isChecked();
        likeView.setEnabled(false);
        entity.setLike(isChecked);
        // 喜欢数量处理
        if (isChecked) {
            entity.likes++;
        } else {
            entity.likes--;
        }
        // 处理喜欢信息到服务器
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("recordId", entity.getId());
        commonSender.setParam("recordType", "FinancialNeeds");
        if (isChecked) {
            new CommonLikeNetRecevier().netDoLike(context, commonSender, new LikeCallback(this, likeView));
        } else {
            new CommonLikeNetRecevier().netDoUnlike(context, commonSender, new UnlikeCallback(this, likeView));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == -1)
            return;

        Intent intent = new Intent(context, FinanceDemandDetailActivity.class);
        // Looked up by position rather than by id, unlike the other adapters' click handlers.
        intent.putExtra("EXTRA_KEY_SERIALIZABLE", getItem(position));
        context.startActivity(intent);
    }

}
