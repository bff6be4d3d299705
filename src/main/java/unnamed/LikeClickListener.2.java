package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;

class LikeClickListener
        implements View.OnClickListener {

    LikeClickListener(FinanceDemandViewHolder2 financedemandviewholder,
                      GetFinancialNeedsListRecevier.FinanceDemandEntity entity) {
        this.owner = financedemandviewholder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The check flips first because toggleLike reads the flipped state to choose like or
        // unlike.
        owner.likeView.setChecked(!owner.likeView.isChecked());
        owner.demandAdapter.toggleLike(entity, owner.likeView);
    }

    final FinanceDemandViewHolder2 owner;
    final GetFinancialNeedsListRecevier.FinanceDemandEntity entity;
}
