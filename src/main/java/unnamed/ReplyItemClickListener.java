/*
 * Handles a tap on a sub-reply inside a comment's CommentsView. Users with a null model or an
 * UNLOGIN role are sent to the verify-code login screen. Others get a CommentDialog aimed at the
 * tapped sub-reply's id and its author's user name, and ReplyItemCommentListener forwards the
 * result to the hosting context.
 */
package unnamed;

import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.CommentsView;

class ReplyItemClickListener implements CommentsView.onItemClickListener {
    final ReplyViewHolder owner;

    ReplyItemClickListener(ReplyViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, CommentsView.CommentsBean commentsBean) {
        JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if(model == null || model.jole ==JoleControlModel.Jole.UNLOGIN) {
            owner.adapter.context.startActivity(new Intent(owner.adapter.context, LoginByVerifyCodeActivity.class));
        } else {
            new CommentDialog(owner.adapter.context, commentsBean.getCommentsId(),
                    commentsBean.getCommentsUser().getUserName(), new ReplyItemCommentListener(this)).show();
        }
    }
}
