/*
 * Plain list adapter for financial cases from the studio request, with rows from
 * item_work_space_finance_talk bound by FinanceTalkViewHolder. The adapter is its own item click
 * listener. A tap looks up the bean at the clicked position and opens PreviewFinanceTalkActivity
 * with it under "EXTRA_KEY_SERIALIZABLE". Unlike the swipe adapters, it calls no superclass click
 * handling first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.PreviewFinanceTalkActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * 列表
 */
public class FinanceTalkAdapter extends BaseListAdapter<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> implements AdapterView.OnItemClickListener {

    public FinanceTalkAdapter(Context context, List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_work_space_finance_talk;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new FinanceTalkViewHolder(this, itemView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        FinanceSecretApplication.mApplication.getCurrentPlatform();
        // The position comes from the AdapterView and is resolved against the adapter's current
        // list by getItem.
        GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data = getItem(position);
        context.startActivity(new Intent(context, PreviewFinanceTalkActivity.class).putExtra("EXTRA_KEY_SERIALIZABLE", data));
    }
}
