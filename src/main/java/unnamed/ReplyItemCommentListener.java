/*
 * Passes the comment text and target id from a sub-reply dialog on to the adapter's context, and
 * does so only if that context implements CommentDialog.OnCommentListener.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog;

class ReplyItemCommentListener implements CommentDialog.OnCommentListener {
    final ReplyItemClickListener owner;

    ReplyItemCommentListener(ReplyItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComment(String content, String id) {
        if(owner.owner.adapter.context instanceof CommentDialog.OnCommentListener) {
            ((CommentDialog.OnCommentListener)owner.owner.adapter.context).onComment(content, id);
        }
    }
}
