/*
 * Binds one finance demand to a list row. initViews looks up the row's views once, and bindData
 * fills them on each bind. bindData wires a TipClickListener to the fold text and a
 * LikeClickListener to the like view, both carrying this holder and the bound entity. It also
 * hides or shows parts of the row by coin count and by status.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.foldtext.SpannableFoldTextView;
import cn.com.dalrelix.zalnetix.sdk.R;

public class DemandViewHolder extends BaseViewHolder<GetFinancialNeedsListRecevier.FinanceDemandEntity> {

    ImageView avatar;
    TextView nameText;
    TextView timeText;
    TextView typeText;

    TextView coinsText;

    SpannableFoldTextView descriptionView;

    TextView joinsText;

    CheckedTextView likeView;
    TextView commentText;

    View winTag;
    TextView statusText;
    View bottomLayout;

    /**
     * Adapter whose toggleLike, context and notifyDataSetChanged the row's listeners call back
     * into.
     */
    final DemandListAdapter owner;

    public DemandViewHolder(DemandListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.owner = adapter;
    }

    @Override
    protected void initViews() {
        avatar = (ImageView) itemView.findViewById(R.id.ivPublisherHeader);
        nameText = (TextView) itemView.findViewById(R.id.tvPublisherName);
        timeText = (TextView) itemView.findViewById(R.id.tvPublishTime);

        typeText = (TextView) itemView.findViewById(R.id.tvFinanceType);

        coinsText = (TextView) itemView.findViewById(R.id.tvCoins);
        descriptionView = (SpannableFoldTextView) itemView.findViewById(R.id.tvDescription);
        joinsText = (TextView) itemView.findViewById(R.id.tvJoins);

        likeView = (CheckedTextView) itemView.findViewById(R.id.tvLike);
        commentText = (TextView) itemView.findViewById(R.id.tvComment);

        winTag = itemView.findViewById(R.id.vBindsTag);
        statusText = (TextView) itemView.findViewById(R.id.tvStatusTips);
        bottomLayout = itemView.findViewById(R.id.vBottomLayout);
    }

    @Override
    protected void bindData(GetFinancialNeedsListRecevier.FinanceDemandEntity entity, int position) {

        String clientName = entity.getClientName();
        final String description = entity.getDescription();

        int coins = entity.getCoins();
        String type2nd = entity.getTypeName();

        String time = entity.getUpdatedDateFormat();

        ImageDisplayUtils.displayImage2(entity.clientPicUrl, avatar);
        ViewUtils.setText(nameText, (CharSequence) clientName);
        ViewUtils.setText(timeText, (CharSequence) time);
        ViewUtils.setText(typeText, (CharSequence) type2nd);

        bottomLayout.setVisibility(View.VISIBLE);

        // Zero or negative coins hide the reward text; with 10 coins the text reads "打赏10金币".
        if (coins <= 0) {

            coinsText.setVisibility(View.GONE);
        } else {

            ViewUtils.setText(coinsText, (CharSequence) ("打赏" + coins + "金币"));

            coinsText.setVisibility(View.VISIBLE);
        }

        // The fold state comes from the entity, so a recycled row shows this demand's own expanded
        // or folded text, not the previous demand's.
        descriptionView
                .setExpand(entity.isExpand)
                .setOnTipClickListener(new TipClickListener(this, entity, description));
        ViewUtils.setText((TextView) descriptionView, (CharSequence) description);

        ViewUtils.setText((TextView) likeView, (CharSequence) ("" + entity.likes));
        // The checked state and the count come from the entity, which toggleLike updates before
        // its request finishes.
        likeView.setChecked(entity.isLike);
        ViewUtils.setText(commentText, (CharSequence) entity.replys);

        // A new listener on each bind ties the like tap to the entity shown now, not to one from
        // an earlier bind of this row.
        likeView.setOnClickListener(new LikeClickListener(this, entity));

        // Status 4 shows the closed tip and "N人参与". Any other status hides the tip while keeping
        // its space, and shows "N人抢单中".
        if (entity.status == 4) {
            statusText.setText("已关闭");
            statusText.setVisibility(View.VISIBLE);
            ViewUtils.setText(joinsText, (CharSequence) ("" + entity.bidders + "人参与"));
        } else {
            statusText.setVisibility(View.INVISIBLE);
            ViewUtils.setText(joinsText, (CharSequence) ("" + entity.bidders + "人抢单中"));
        }

        // Status 0 or 2 hides the bottom bar and removes its space; every other status shows it.
        if (entity.status == 0 || entity.status == 2) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the tag's space, so the row layout does not shift between winning
        // demands and the rest.
        winTag.setVisibility(entity.isWinBid ? View.VISIBLE : View.INVISIBLE);
    }
}
