/*
 * Binds one top-level reply in a FinanceTalkCommentAdapter list: avatar, author name, content, a
 * preformatted creation time, and the nested sub-reply list. The sub-reply container is shown only
 * when the bean yields at least one sub-reply for the view. On every bind two listeners are
 * rebuilt: ReplyClickListener for the reply button and ReplyItemClickListener for taps inside the
 * sub-reply list. Both reach the adapter's context through this holder's adapter field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.CommentsView;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * 回复条目
 */
public class ReplyViewHolder extends BaseViewHolder<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean> {
    private ImageView avatarView;//评论者头像
    private TextView nameView;//评论者姓名
    private TextView contentView;//评论内容
    private TextView timeView;//评论时间
    private CommentsView commentsView;//子回复列表
    private TextView replyView;//回复
    private View subCommentsParent;//子回复容器
    /**
     * Concrete adapter type so the listeners can read its context.
     */
    final FinanceTalkCommentAdapter adapter;

    public ReplyViewHolder(FinanceTalkCommentAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    protected void initViews() {
        avatarView = (ImageView) itemView.findViewById(R.id.iv);
        nameView = (TextView) itemView.findViewById(R.id.tvName);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        contentView = (TextView) itemView.findViewById(R.id.tvContents);
        commentsView = (CommentsView) itemView.findViewById(R.id.commentsView);
        subCommentsParent = itemView.findViewById(R.id.vSubCommentsParent);
        replyView = (TextView) itemView.findViewById(R.id.tvReply);
    }

    @Override
    protected void bindData(GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean data, int position) {
        ImageDisplayUtils.displayImage2(data.getUserPic(), avatarView);
        ViewUtils.setText(nameView, data.getUserName());
        ViewUtils.setText(contentView, data.getContent());
        ViewUtils.setText(timeView, data.getCreatedDateFormat());

        List<CommentsView.CommentsBean> mList = data.getSubReplyLevelsForView();
        // A null list and an empty list both hide the container.
        if(mList != null && mList.size() > 0) {
            subCommentsParent.setVisibility(View.VISIBLE);
        } else {
            subCommentsParent.setVisibility(View.GONE);
        }
        replyView.setOnClickListener(new ReplyClickListener(this, data));
        // setList is called on every bind, including when the container is hidden, and
        // notifyDataSetChanged then asks the view to redraw.
        commentsView.setList(mList);
        commentsView.notifyDataSetChanged();
        commentsView.setOnItemClickListener(new ReplyItemClickListener(this));
    }
}
