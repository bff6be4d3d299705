/*
 * Long-press handler for the balance template's product list. It opens a delete dialog whose
 * callback gets this listener and the pressed position, and the callback then edits the list
 * through the fragment field.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateBalanceFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateBalanceFragment$AccessMarker;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;

public class BalanceItemLongClickListener implements LinearListView.OnItemLongClickListener {
    final FuctionInvestTemplateBalanceFragment fragment;

    private BalanceItemLongClickListener(FuctionInvestTemplateBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(LinearListView parent, View view, int position, long id) {
        DialogHelper.showDeleteDialog(fragment.rootActivity, R.style.dialog_theme, new BalanceDeleteConfirmListener(this, position), RootApplication.getRootApplication().getResources().getString(R.string.fragment_delect_product));
        // Returning true marks the long press as consumed.
        return true;
    }

    /**
     * Public constructor; it delegates to the private one, and only the fragment is stored.
     */
    public BalanceItemLongClickListener(FuctionInvestTemplateBalanceFragment fragment, FuctionInvestTemplateBalanceFragment$AccessMarker marker) {
        this(fragment);
    }
}
