/*
 * Opens the common web page for one proposal's performance, with the planning-return title and
 * sharing turned on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;

class ReportClickListener implements View.OnClickListener
{
    private int position;

    final PlanningListAdapter2 adapter;
    public ReportClickListener(PlanningListAdapter2 adapter0, int pos)
    {
        adapter = adapter0;
        position = pos;
    }

    @Override
    public void onClick(View view)
    {
        // The entity is read from the adapter's items when the view is clicked, not when it is
        // bound, so the position must still index the same proposal.
        PlanningInfoEntity entity = adapter.items.get(position);
        H5Bean bean = new H5Bean(entity.id+"", "规划收益", entity.shareProposalPerformance);
        bean.isShowShare = true;
        Intent intent = new Intent(adapter.context, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean);
        adapter.context.startActivity(intent);
    }
}
