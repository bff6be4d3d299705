/*
 * Swipe list adapter for locally saved drafts, each row inflated from item_finance_talk_list and
 * bound by a DraftViewHolder. Tapping a row opens AddFinanceTalkActivity with the tapped
 * FinanceTalkDraftEntity as a serializable extra under "EXTRA_KEY_SERIALIZABLE", so the draft can
 * be edited.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceTalkDraftEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.AddFinanceTalkActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * 草稿列表
 */
public class DraftListAdapter extends SwipeListAdapter<FinanceTalkDraftEntity> {
    
    public DraftListAdapter(Context context, List<FinanceTalkDraftEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_finance_talk_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new DraftViewHolder(this, itemView);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The superclass click handling runs before the edit screen is started.
        super.onItemClick(parent, view, position, id);
        context.startActivity(new Intent(context, AddFinanceTalkActivity.class)
                .putExtra("EXTRA_KEY_SERIALIZABLE", getItem(position)));
        
    }
}
