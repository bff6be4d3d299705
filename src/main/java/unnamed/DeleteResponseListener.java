/*
 * Handles the server reply to a delete request that WorkspaceTalkViewHolder.requestDelete starts.
 * After the superclass handling runs, it removes the captured case bean from the holder's
 * PreviewTalkAdapter. It then sends an UpdateWorkspaceRootEvent through the application so other
 * workspace screens can refresh.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class DeleteResponseListener extends NetResopnseImplListener {
    final WorkspaceTalkViewHolder owner;
    final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data;

    DeleteResponseListener(WorkspaceTalkViewHolder owner, GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public <T> void onResponse(int resultCode, String msg, T data) {
        super.onResponse(resultCode, msg, data);
        // this.data is the bean captured when the request was sent; the generic data parameter is
        // the response payload and plays no part in the removal.
        owner.adapter.remove(this.data);
        FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
    }
}
