/*
 * Handles the reply button of a top-level comment. It reads the application's JoleControlModel.
 * With no model or an UNLOGIN role it opens the verify-code login screen; otherwise it shows a
 * CommentDialog addressed to this reply's id and author name. Text submitted in the dialog goes
 * through ReplyCommentListener to the hosting context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog;

class ReplyClickListener implements View.OnClickListener {
    final ReplyViewHolder owner;
    final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean reply;

    ReplyClickListener(ReplyViewHolder owner, GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
        // A null model counts as logged out, so the dialog opens only when a model exists with a
        // role other than UNLOGIN.
        if(model == null || model.jole ==JoleControlModel.Jole.UNLOGIN) {
            owner.adapter.context.startActivity(new Intent(owner.adapter.context, LoginByVerifyCodeActivity.class));
        } else {
            new CommentDialog(owner.adapter.context, reply.getReplyId(), reply.getUserName(), new ReplyCommentListener(this)).show();
        }
    }
}
