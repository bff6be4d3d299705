/*
 * Handles taps on the expand tip of one demand row's folded description.
 */
package unnamed;

import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.foldtext.SpannableFoldTextView;

class TipClickListener implements SpannableFoldTextView.OnTipClickListener {

    final DemandViewHolder holder;
    final GetFinancialNeedsListRecevier.FinanceDemandEntity entity;
    final String description;

    TipClickListener(DemandViewHolder holder, GetFinancialNeedsListRecevier.FinanceDemandEntity entity, String description) {
        this.holder = holder;
        this.entity = entity;
        this.description = description;
    }

    @Override
    public void onTipClick(boolean isExpanded) {
        // Saving the state on the entity lets bindData restore it through setExpand on later
        // binds. notifyDataSetChanged then rebinds the visible rows with that state.
        entity.isExpand = isExpanded;
        ViewUtils.setText((TextView) holder.descriptionView, (CharSequence) description);
        holder.owner.notifyDataSetChanged();
    }
}
