/*
 * Swipe list adapter for a workspace's financial cases, with rows from item_finance_talk_list
 * bound by WorkspaceTalkViewHolder, whose swipe menu offers set-top and delete. When the server
 * replies arrive, the holder's listeners call move and remove on this adapter. A row tap runs the
 * superclass handling and then opens PreviewFinanceTalkActivity with the case bean under
 * "EXTRA_KEY_SERIALIZABLE".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.PreviewFinanceTalkActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * 预览列表
 */
public class PreviewTalkAdapter extends SwipeListAdapter<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> {
    
    public PreviewTalkAdapter(Context context, List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_finance_talk_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new WorkspaceTalkViewHolder(this, itemView);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        context.startActivity(new Intent(context, PreviewFinanceTalkActivity.class)
                .putExtra("EXTRA_KEY_SERIALIZABLE", getItem(position)));
    }
}
