/*
 * Passes a comment submitted in the dialog that ReplyClickListener opened on to the adapter's
 * context, but only when that context itself implements CommentDialog.OnCommentListener; otherwise
 * nothing happens here.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog;

class ReplyCommentListener implements CommentDialog.OnCommentListener {
    final ReplyClickListener owner;

    ReplyCommentListener(ReplyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComment(String content, String id) {
        if(owner.owner.adapter.context instanceof CommentDialog.OnCommentListener) {
            ((CommentDialog.OnCommentListener)owner.owner.adapter.context).onComment(content, id);
        }
    }
}
