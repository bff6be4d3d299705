/*
 * Dialog result callback that deletes one product row from the growth template fragment. It also
 * drops the row's product id from the adapter's selected ids, then refreshes the percent button,
 * seek bar and add-product layout. The long-click listener builds it with the pressed position.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateGrowthFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;

class GrowthDeleteConfirmListener extends DialogResultListener {
    final GrowthItemLongClickListener owner;
    final int position;

    GrowthDeleteConfirmListener(GrowthItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResultSelect(boolean isConfirmed) {
        super.onResultSelect(isConfirmed);
        // The id is read and removed from the selected ids before the row is removed; after the
        // removal, get(position) would return the next row, or throw for the last one.
        owner.fragment.templateAdapt.getSelectedIds().remove(owner.fragment.listsEntities.get(position).getProductId());
        owner.fragment.listsEntities.remove(position);
        owner.fragment.templateAdapt.refreshData(true);
        owner.fragment.btn_progress.setText(owner.fragment.templateAdapt.getTotalPercent() + "%");
        owner.fragment.btn_progress.setTextColor(owner.fragment.getResources().getColor(R.color.ui2_text_333333));

        // The int cast truncates, so a total of 62.5 sets the bar to 62 while the button shows
        // "62.5%".
        owner.fragment.seekbar.setProgress((int) owner.fragment.templateAdapt.getTotalPercent());
        // With no rows left, the add-product layout is shown again.
        if (owner.fragment.templateAdapt.getCount() <= 0) {
            owner.fragment.layout_add_product.setVisibility(View.VISIBLE);
        }
        FuctionInvestTemplateGrowthFragment.setIschage(owner.fragment, true);
    }
}
