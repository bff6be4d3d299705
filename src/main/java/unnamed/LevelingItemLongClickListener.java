/*
 * Long-press handler for the leveling template's product list. It opens a delete dialog whose
 * callback holds this listener and the pressed position, and the callback edits the list through
 * the fragment field.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateLevelingFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateLevelingFragment$WeightsChangeListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;

public class LevelingItemLongClickListener implements LinearListView.OnItemLongClickListener {
    final FuctionInvestTemplateLevelingFragment fragment;

    private LevelingItemLongClickListener(FuctionInvestTemplateLevelingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(LinearListView parent, View view, int position, long id) {
        DialogHelper.showDeleteDialog(fragment.rootActivity, R.style.dialog_theme, new LevelingDeleteConfirmListener(this, position), RootApplication.getRootApplication().getResources().getString(R.string.fragment_delect_product));
        // Returning true marks the long press as consumed, so the list does nothing further with
        // it.
        return true;
    }

    /**
     * Public constructor; it delegates to the private one, and only the fragment is stored.
     */
    public LevelingItemLongClickListener(FuctionInvestTemplateLevelingFragment fragment, FuctionInvestTemplateLevelingFragment$WeightsChangeListener marker) {
        this(fragment);
    }
}
