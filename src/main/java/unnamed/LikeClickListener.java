/*
 * Turns a tap on a demand's like view into a toggle: it flips the view's checked state, then calls
 * the matching adapter's toggleLike, which reads that new state. Each instance is built for one of
 * the two holder types, so exactly one of holder and owner is non-null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

/**
 * Like tap handler for one demand row, of a DemandViewHolder or of a FinanceDemandViewHolder2.
 */
class LikeClickListener implements View.OnClickListener {

    final DemandViewHolder holder;
    final FinanceDemandViewHolder2 owner;
    final GetFinancialNeedsListRecevier.FinanceDemandEntity entity;

    LikeClickListener(DemandViewHolder holder, GetFinancialNeedsListRecevier.FinanceDemandEntity entity) {
        this.holder = holder;
        this.owner = null;
        this.entity = entity;
    }

    LikeClickListener(FinanceDemandViewHolder2 financedemandviewholder,
                      GetFinancialNeedsListRecevier.FinanceDemandEntity entity) {
        this.holder = null;
        this.owner = financedemandviewholder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The FinanceDemandViewHolder2 path toggles right away, with no login check.
        if (owner != null) {
            owner.likeView.setChecked(!owner.likeView.isChecked());
            owner.demandAdapter.toggleLike(entity, owner.likeView);
            return;
        }
        JoleControlModel joleControlModel = FinanceSecretApplication.mApplication.getJoleControlModel();
        // With no role model, or with a logged-out role, the tap opens the login screen and leaves
        // the like state and the count unchanged.
        if (joleControlModel == null || joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {//未登录
            holder.owner.context.startActivity(
                    new Intent(holder.owner.context, LoginByVerifyCodeActivity.class));

            return;
        }

        // The flip has to come before toggleLike, because toggleLike decides between like and
        // unlike from isChecked.
        holder.likeView.setChecked(!holder.likeView.isChecked());

        holder.owner.toggleLike(entity, holder.likeView);
    }
}
