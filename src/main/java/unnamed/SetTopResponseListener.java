/*
 * Handles the server reply to WorkspaceTalkViewHolder's set-top request. After the superclass
 * handling, it moves the captured case bean to index 0 of the PreviewTalkAdapter so the pinned
 * case comes first. It then sends an UpdateWorkspaceRootEvent through the application so other
 * screens can refresh.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class SetTopResponseListener extends NetResopnseImplListener {
    final WorkspaceTalkViewHolder owner;
    final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data;

    SetTopResponseListener(WorkspaceTalkViewHolder owner, GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public <T> void onResponse(int resultCode, String msg, T data) {
        super.onResponse(resultCode, msg, data);
        // this.data is the captured bean; the generic data parameter is the response payload.
        owner.adapter.move(this.data, 0);
        FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
    }
}
