/*
 * Click handler for a workspace row's left swipe button. It asks the owning holder to send the
 * set-top request for the captured case, then closes the swipe menu at the captured position
 * without waiting for the reply.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;

class TopClickListener implements View.OnClickListener {
    final WorkspaceTalkViewHolder owner;
    final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data;
    final int position;
    TopClickListener(WorkspaceTalkViewHolder owner, GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data, int position) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.setTop(data);
        owner.adapter.closeItem(position);
    }
}
