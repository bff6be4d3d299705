/*
 * Holds the views of one finance-demand row and binds a FinanceDemandEntity to them: publisher
 * avatar, name and time, finance type, reward, foldable description, like and comment counts,
 * participant text and status. initViews finds the views once per holder. Each bind fills them
 * again and attaches fresh listeners that capture the current entity, so a recycled holder acts on
 * the item it now shows. These listeners call back into the adapter or into this holder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.foldtext.SpannableFoldTextView;
import cn.com.dalrelix.zalnetix.sdk.R;

public class FinanceDemandViewHolder2 extends BaseViewHolder {

    /**
     * ConsultClickListener reaches the adapter's context through this field.
     */
    final FinanceDemandAdapter2 demandAdapter;

    ImageView avatarView;
    View consultView;
    TextView publisherNameView;
    TextView publishTimeView;
    TextView financeTypeView;
    TextView coinsView;//赏金
    TextView joinsView;// 抢单数量或者参与者数量
    SpannableFoldTextView descriptionView;
    CheckedTextView likeView;//点赞数量
    TextView commentView; //评论数量
    TextView statusView;//状态提示
    @Override
    protected void bindData(Object item, int position) {
        // BaseViewHolder passes items untyped, and anything but a FinanceDemandEntity fails this
        // cast.
        bindEntity((GetFinancialNeedsListRecevier.FinanceDemandEntity) item, position);
    }

    public FinanceDemandViewHolder2(FinanceDemandAdapter2 financeDemandAdapter2, View convertView) {
        super(financeDemandAdapter2, convertView);
        this.demandAdapter = financeDemandAdapter2;
    }

    @Override
    protected void initViews() {
        avatarView = (ImageView) itemView.findViewById(R.id.ivPublisherHeader);
        consultView = itemView.findViewById(R.id.vConsult);
        publisherNameView = (TextView) itemView.findViewById(R.id.tvPublisherName);
        publishTimeView = (TextView) itemView.findViewById(R.id.tvPublishTime);
        financeTypeView = (TextView) itemView.findViewById(R.id.tvFinanceType);
        coinsView = (TextView) itemView.findViewById(R.id.tvCoins);
        descriptionView = (SpannableFoldTextView) itemView.findViewById(R.id.tvDescription);
        joinsView = (TextView) itemView.findViewById(R.id.tvJoins);
        likeView = (CheckedTextView) itemView.findViewById(R.id.tvLike);
        commentView = (TextView) itemView.findViewById(R.id.tvComment);
        statusView = (TextView) itemView.findViewById(R.id.tvStatusTips);
    }

    protected void bindEntity(final GetFinancialNeedsListRecevier.FinanceDemandEntity item, int position) {

        /**
         * 获取需求信息：姓名、发表时间、理财需求、金币、需求描述
         */
        String clientName = item.getClientName();
        String updatedDateFormat = item.getUpdatedDateFormat();
        String typeName = item.getTypeName();
        int coins = item.getCoins();
        final String description = item.getDescription();

        ImageDisplayUtils.displayImage2(item.clientPicUrl, avatarView);
        ViewUtils.setText(publisherNameView, clientName);
        ViewUtils.setText(publishTimeView, updatedDateFormat);
        ViewUtils.setText(financeTypeView, typeName);
        // A reward of zero or less hides the text; 50 coins shows "打赏50金币".
        if (coins <= 0) {
            coinsView.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(coinsView, "打赏" + coins + "金币");
            coinsView.setVisibility(View.VISIBLE);
        }

        // The fold state is read from the entity before the text is set, so an expanded
        // description stays expanded when its row is rebound after scrolling.
        descriptionView.setExpand(item.isExpand).setOnTipClickListener(new FoldTipListener(this, item, description));
        ViewUtils.setText(descriptionView, description);
        ViewUtils.setText(likeView, "" + item.likes);
        likeView.setChecked(item.isLike);
        ViewUtils.setText(commentView, item.replys);
        likeView.setOnClickListener(new LikeClickListener(this, item));
        consultView.setOnClickListener(new ConsultClickListener(this, item));
        // The consult button shows only when the entity has a chat id for ConsultClickListener to
        // pass.
        consultView.setVisibility(TextUtils.isEmpty(item.clientEasemobId) ? View.GONE : View.VISIBLE);

        // 已结束参与人数、进行中抢单数量
        if (item.status == 4) {// 已结束
            statusView.setText("已结束");
            statusView.setVisibility(View.VISIBLE);
            ViewUtils.setText(joinsView, item.bidders + "人参与");
        } else {
            ViewUtils.setText(joinsView, item.bidders + "人抢单中");
            statusView.setVisibility(View.INVISIBLE);
        }
    }

}
