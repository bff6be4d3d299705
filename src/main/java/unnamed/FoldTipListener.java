/*
 * Handles a tap on the fold tip of a demand row's description. It stores the new expanded state on
 * the entity, where the next bind reads it, and sets the captured description again on the
 * holder's view so the text is shown in that state.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.foldtext.SpannableFoldTextView;

class FoldTipListener
        implements SpannableFoldTextView.OnTipClickListener {

    FoldTipListener(FinanceDemandViewHolder2 financedemandviewholder,
                    GetFinancialNeedsListRecevier.FinanceDemandEntity entity, String s) {
        this.owner = financedemandviewholder;
        this.entity = entity;
        this.description = s;
    }

    @Override
    public void onTipClick(boolean isExpand) {
        entity.isExpand = isExpand;
        ViewUtils.setText(owner.descriptionView, description);
    }

    final FinanceDemandViewHolder2 owner;
    final GetFinancialNeedsListRecevier.FinanceDemandEntity entity;
    final String description;
}
