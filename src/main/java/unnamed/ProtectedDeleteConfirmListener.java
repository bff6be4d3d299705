/*
 * Dialog result callback that deletes one product row from the protected template fragment and
 * updates its percent button, seek bar and add-product layout to match the shorter list. The
 * long-click listener builds it with the pressed position.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateProtectedFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;

class ProtectedDeleteConfirmListener extends DialogResultListener {
    final ProtectedItemLongClickListener owner;
    final int position;

    ProtectedDeleteConfirmListener(ProtectedItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResultSelect(boolean isConfirmed) {
        super.onResultSelect(isConfirmed);
        owner.fragment.listsEntities.remove(position);
        owner.fragment.templateAdapt.refreshData(true);
        owner.fragment.btn_progress.setText(owner.fragment.templateAdapt.getTotalPercent() + "%");
        owner.fragment.btn_progress.setTextColor(owner.fragment.getResources().getColor(R.color.ui2_text_333333));
        // The int cast truncates, so a total of 62.5 sets the bar to 62 while the button reads
        // "62.5%".
        owner.fragment.seekbar.setProgress((int) owner.fragment.templateAdapt.getTotalPercent());
        // When the last row is removed, the add-product layout is shown again.
        if (owner.fragment.templateAdapt.getCount() <= 0) {
            owner.fragment.layout_add_product.setVisibility(View.VISIBLE);
        }
        FuctionInvestTemplateProtectedFragment.setIschage(owner.fragment, true);
    }
}
