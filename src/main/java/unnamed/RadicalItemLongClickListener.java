/*
 * Long-press handler for the radical template's product list. It opens a delete dialog whose
 * callback holds this listener and the pressed position, and the callback edits the list through
 * the fragment field.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateRadicalFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateRadicalFragment$AccessMarker;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;

public class RadicalItemLongClickListener implements LinearListView.OnItemLongClickListener {
    final FuctionInvestTemplateRadicalFragment fragment;

    private RadicalItemLongClickListener(FuctionInvestTemplateRadicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(LinearListView parent, View view, int position, long id) {
        DialogHelper.showDeleteDialog(fragment.rootActivity, R.style.dialog_theme, new RadicalDeleteConfirmListener(this, position), RootApplication.getRootApplication().getResources().getString(R.string.fragment_delect_product));
        // Returning true marks the long press as consumed.
        return true;
    }

    /**
     * Public constructor; it delegates to the private one, and only the fragment is stored.
     */
    public RadicalItemLongClickListener(FuctionInvestTemplateRadicalFragment fragment, FuctionInvestTemplateRadicalFragment$AccessMarker marker) {
        this(fragment);
    }
}
