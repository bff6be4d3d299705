/*
 * Click handler for a workspace row's delete button. It starts the server delete for the captured
 * case and at once closes the swipe menu at the captured position. The row leaves the list only
 * later, when DeleteResponseListener receives the reply.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;

class WorkspaceDeleteClickListener implements View.OnClickListener {
    final WorkspaceTalkViewHolder owner;
    final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data;
    final int position;
    
    WorkspaceDeleteClickListener(WorkspaceTalkViewHolder owner, GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data, int position) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.requestDelete(data);
        owner.adapter.closeItem(position);
    }
}
