/*
 * Click handler for a draft row's delete button. It first closes that row's swipe menu at the
 * position captured at bind time, then has the DraftViewHolder delete the draft from storage and
 * from the list.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceTalkDraftEntity;

class DraftDeleteListener implements View.OnClickListener {
    final DraftViewHolder owner;
    final int position;
    final FinanceTalkDraftEntity data;
    
    DraftDeleteListener(DraftViewHolder owner, int position, FinanceTalkDraftEntity data) {
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.closeItem(position);
        owner.deleteDraft(data);
    }
}
