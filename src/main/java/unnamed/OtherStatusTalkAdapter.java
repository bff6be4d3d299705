/*
 * Swipe list adapter for financial cases laid out with item_finance_talk_list_other_status, each
 * row bound by FinancialCaseViewHolder. After the superclass click handling, a tap opens
 * AddFinanceTalkActivity with the case bean under "EXTRA_KEY_SERIALIZABLE". DraftListAdapter uses
 * the same key, so the edit screen is opened with a case bean here and a draft entity there.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.AddFinanceTalkActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class OtherStatusTalkAdapter extends SwipeListAdapter<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> {
    
    public OtherStatusTalkAdapter(Context context, List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_finance_talk_list_other_status;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new FinancialCaseViewHolder(this, itemView);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        context.startActivity(new Intent(context, AddFinanceTalkActivity.class)
                .putExtra("EXTRA_KEY_SERIALIZABLE", getItem(position)));
    }
}
